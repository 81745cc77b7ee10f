/*
 * Gson target for a TV show detail reply, holding the show's id, name, poster and backdrop paths,
 * genres and seasons. Each entry of the "seasons" array is read into the nested Season class.
 */
package kim.nested.recyclerview.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TvShowDetail {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("seasons")
    private List<Season> seasons;
    @SerializedName("genres")
    private List<Genre> genres;

    public String getBackdropPath() { return backdropPath; }
    public List<Genre> getGenres() { return genres; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getPosterPath() { return posterPath; }
    public List<Season> getSeasons() { return seasons; }

    /**
     * Season keeps only the number and name; seasonNumber is a primitive int, so a missing
     * season_number key leaves it 0 rather than null.
     */
    public static class Season {
        @SerializedName("season_number")
        private int seasonNumber;
        @SerializedName("name")
        private String name;
        public String getName() { return name; }
        public int getSeasonNumber() { return seasonNumber; }
    }
}

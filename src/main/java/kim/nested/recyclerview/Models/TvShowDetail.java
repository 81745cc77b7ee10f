package kim.nested.recyclerview.Models;

import java.util.List;

import unnamed.JsonName;

public class TvShowDetail {
    @JsonName("id")
    private String id;
    /**
     * Shows use the JSON key "name" where MovieDetail uses "title".
     */
    @JsonName("name")
    private String name;
    @JsonName("poster_path")
    private String posterPath;
    @JsonName("backdrop_path")
    private String backdropPath;
    @JsonName("seasons")
    private List<Season> seasons;
    @JsonName("genres")
    private List<Genre> genres;

    public String getBackdropPath() { return backdropPath; }
    public List<Genre> getGenres() { return genres; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getPosterPath() { return posterPath; }
    public List<Season> getSeasons() { return seasons; }

    /**
     * seasonNumber is a primitive int, so it reads 0 when the key is absent.
     */
    public static class Season {
        @JsonName("season_number")
        private int seasonNumber;
        @JsonName("name")
        private String name;
        public String getName() { return name; }
        public int getSeasonNumber() { return seasonNumber; }
    }
}

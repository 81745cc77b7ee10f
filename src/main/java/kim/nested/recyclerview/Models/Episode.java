/*
 * Gson model of one episode. @SerializedName maps the JSON keys to the fields, so Java names can
 * change but the annotation strings must match the response keys.
 */
package kim.nested.recyclerview.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of a season (element of SeasonDetail's "episodes").
 */
public class Episode {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * A number missing from the JSON leaves the int at 0. A season number of 0 given to
     * WatchHistory.generateEpisodeId yields the plain show id.
     */
    @SerializedName("episode_number")
    private int episodeNumber;

    @SerializedName("season_number")
    private int seasonNumber;

    /**
     * The id is a String, so ids are kept as text rather than parsed as numbers.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }
}

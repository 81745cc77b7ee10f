/*
 * Room entity for watch_history, where one row stands for a movie or for a single episode. The key
 * comes from generateEpisodeId, so each episode keeps its own resume position while a movie keeps
 * one.
 */
package kim.nested.recyclerview.Database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of watch history: a movie, or one episode of a series (see generateEpisodeId).
 */
@Entity(tableName = "watch_history")
public class WatchHistory {
    @PrimaryKey
    @NonNull
    private String mediaId;
    private String title;
    private String poster;
    private String type;
    private int seasonNumber;
    private int episodeNumber;
    /**
     * position and duration are stored as given; their unit is whatever the caller uses for both.
     */
    private long position;
    private long duration;
    private long lastWatched;

    public WatchHistory(@NonNull String mediaId, String title, String poster, String type,
                        int seasonNumber, int episodeNumber, long position, long duration) {
        this.mediaId = mediaId;
        this.title = title;
        this.poster = poster;
        this.type = type;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.position = position;
        this.duration = duration;
        // Each new object is stamped with the current time, so saving progress again also moves
        // the row to the top of the recent lists.
        this.lastWatched = System.currentTimeMillis();
    }

    /**
     * A movie (season 0 or below) keeps its own id; an episode gets "<id>_S<season>_E<episode>".
     */
    public static String generateEpisodeId(String movieId, int season, int episode) {
        // A season of 0 or below returns the plain id. For example, ("123", 0, 3) gives "123",
        // while ("123", 2, 5) gives "123_S2_E5". A season-0 episode therefore shares the show's
        // own row.
        if (season <= 0) {
            return movieId;
        }
        return movieId + "_S" + season + "_E" + episode;
    }

    @NonNull
    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getType() {
        return type;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public long getLastWatched() {
        return lastWatched;
    }

    /**
     * Lets loaded rows carry the stored time instead of the load time set by the constructor.
     */
    public void setLastWatched(long lastWatched) {
        this.lastWatched = lastWatched;
    }
}

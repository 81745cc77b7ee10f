/*
 * Room entity for the favorites table, keyed by the title's id so each title is stored once
 * whatever its type.
 */
package kim.nested.recyclerview.Database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A title the user marked as favorite; type is "movie" or "tv".
 */
@Entity(tableName = "favorites")
public class Favorite {
    @PrimaryKey
    @NonNull
    private String id;
    private String title;
    private String posterPath;
    private String type;
    private long addedAt;

    public Favorite(@NonNull String id, String title, String posterPath, String type) {
        this.id = id;
        this.title = title;
        this.posterPath = posterPath;
        this.type = type;
        // A new Favorite is stamped with the current time, which orders getFavoritesByType newest
        // first. Rows read back get their stored value through setAddedAt.
        this.addedAt = System.currentTimeMillis();
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getType() {
        return type;
    }

    public long getAddedAt() {
        return addedAt;
    }

    /**
     * Used when loading rows, so a loaded favorite keeps the time it was first added rather than
     * the load time.
     */
    public void setAddedAt(long addedAt) {
        this.addedAt = addedAt;
    }
}

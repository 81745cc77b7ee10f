/*
 * Room entity for search_history. SearchHistoryDao_Impl reads and writes the public fields
 * directly, the query text is the primary key, and timestamp sets the order of getRecent.
 */
package kim.nested.recyclerview.Database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One search query; saving the same query again replaces the row with a newer timestamp.
 */
@Entity(tableName = "search_history")
public class SearchHistory {
    @PrimaryKey
    @NonNull
    public String query;
    public long timestamp;

    public SearchHistory(@NonNull String query, long timestamp) {
        this.query = query;
        this.timestamp = timestamp;
    }
}

/*
 * Declares search history queries. Saving replaces a row with the same text, and reads return the
 * newest first.
 */
package kim.nested.recyclerview.Database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory history);

    /**
     * SQLite returns no rows for a limit of 0 and all rows for a negative limit.
     */
    @Query("SELECT * FROM search_history ORDER BY timestamp DESC LIMIT :limit")
    List<SearchHistory> getRecent(int limit);

    /**
     * Deletes at most one row, since query is the primary key.
     */
    @Query("DELETE FROM search_history WHERE query = :query")
    void deleteByQuery(String query);

    @Query("SELECT COUNT(*) FROM search_history")
    int getCount();

    @Query("DELETE FROM search_history")
    void clearAll();
}

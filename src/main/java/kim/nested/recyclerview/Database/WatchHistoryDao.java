/*
 * Declares watch history queries. Both insert methods replace an existing row with the same
 * mediaId, and lists are ordered by lastWatched, newest first.
 */
package kim.nested.recyclerview.Database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WatchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(WatchHistory item);

    /**
     * Behaves exactly like insertOrUpdate, since both use REPLACE on the mediaId key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WatchHistory item);

    /**
     * Matches the literal type strings 'movie' and 'tv', so rows saved with another type or with
     * null are never cleared or listed by the type queries.
     */
    @Query("DELETE FROM watch_history WHERE type = 'movie'")
    void clearMovieHistory();

    @Query("DELETE FROM watch_history WHERE type = 'tv'")
    void clearTvHistory();

    @Query("SELECT * FROM watch_history WHERE mediaId = :mediaId LIMIT 1")
    WatchHistory getWatchHistory(String mediaId);

    /**
     * The boxed Long comes back null when no row exists, which is different from a saved position
     * of 0.
     */
    @Query("SELECT position FROM watch_history WHERE mediaId = :mediaId LIMIT 1")
    Long getPosition(String mediaId);

    @Query("SELECT * FROM watch_history ORDER BY lastWatched DESC")
    List<WatchHistory> getAllOrderedByRecent();

    /**
     * A limit of 0 returns nothing; in SQLite a negative limit returns every movie row.
     */
    @Query("SELECT * FROM watch_history WHERE type = 'movie' ORDER BY lastWatched DESC LIMIT :limit")
    List<WatchHistory> getMovieHistory(int limit);

    @Query("SELECT * FROM watch_history WHERE type = 'tv' ORDER BY lastWatched DESC LIMIT :limit")
    List<WatchHistory> getTvHistory(int limit);
}

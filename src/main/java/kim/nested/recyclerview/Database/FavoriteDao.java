/*
 * Declares the favorites queries. A repeat insert of the same id replaces the row with a fresh
 * addedAt, which moves it to the top of its type's list.
 */
package kim.nested.recyclerview.Database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Favorite favorite);

    @Delete
    void delete(Favorite favorite);

    @Query("SELECT * FROM favorites WHERE type = :type ORDER BY addedAt DESC")
    List<Favorite> getFavoritesByType(String type);

    /**
     * EXISTS yields 0 or 1, so this is false rather than an error when the id is absent.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE id = :id)")
    boolean isFavorite(String id);
}

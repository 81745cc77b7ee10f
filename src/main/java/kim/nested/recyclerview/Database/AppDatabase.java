/*
 * Declares the Room schema of three entity tables at version 1, and hands out a single lazily
 * built database per process through double-checked locking on the class.
 */
package kim.nested.recyclerview.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database (watch history, favorites, search history), one instance per process.
 */
@Database(entities = {WatchHistory.class, Favorite.class, SearchHistory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile, so a thread that reads a non-null value without taking the lock also sees the
    // fully built database.
    private static volatile AppDatabase INSTANCE;

    public abstract WatchHistoryDao watchHistoryDao();

    public abstract FavoriteDao favoriteDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity. With
                    // no migrations registered, a version change drops and recreates every table,
                    // so watch history, favorites and searches are lost.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "app_database.db")
                            .fallbackToDestructiveMigration(true)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}

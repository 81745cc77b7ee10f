/*
 * Supplies Room with AppDatabase's schema and DAOs. The open delegate creates or drops the three
 * tables and attaches the invalidation tracker whenever a connection opens. The tracker watches
 * the same three table names, and each DAO getter lazily builds one instance bound to this
 * database. Table and column names in the CREATE statements must match what the DAO classes bind
 * and read, and every table list here must name all three tables.
 */
package kim.nested.recyclerview.Database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room's processor gives; Room finds it by name when building
 * AppDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile WatchHistoryDao _watchHistoryDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Room compares the hash stored in room_master_table with the one given here when it opens the
    // file, so the string written by createAllTables has to stay identical to these.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "5d15a364cd30303d0d5033b5b3ade09f", "5d15a364cd30303d0d5033b5b3ade09f") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Columns follow WatchHistory's fields: the int and long fields become NOT NULL INTEGER,
        // the Strings become nullable TEXT, and mediaId is the key. A REPLACE insert with an
        // existing mediaId therefore overwrites that row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `watch_history` (`mediaId` TEXT NOT NULL, `title` TEXT, `poster` TEXT, `type` TEXT, `seasonNumber` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lastWatched` INTEGER NOT NULL, PRIMARY KEY(`mediaId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` (`id` TEXT NOT NULL, `title` TEXT, `posterPath` TEXT, `type` TEXT, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // query is the primary key, which is what lets a repeated search replace its old row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`query`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one master row, even if the create step
        // runs against an existing file.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d15a364cd30303d0d5033b5b3ade09f')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity tables are dropped; the master row stays and is overwritten by the next
        // createAllTables.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `watch_history`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `search_history`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Must run on every open so that writes to the listed tables reach the invalidation
        // tracker's observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Runs before any migration step. None of the three tables is an FTS table, so there are
        // no sync triggers to remove.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Only version 1 exists and migrations fall back to recreating the tables.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so the tracker needs
    // only the three base table names.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "watch_history", "favorites", "search_history");
  }

  @Override
  public void clearAllTables() {
    // false is passed because none of the tables declares a foreign key; rows of all three tables
    // are deleted.
    super.performClear(false, "watch_history", "favorites", "search_history");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO reports an empty converter list, so Room has no type converter instances to
    // provide.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WatchHistoryDao.class, WatchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or migrations exist, so any version change falls to the destructive
    // fallback set in AppDatabase.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public WatchHistoryDao watchHistoryDao() {
    // Unlocked fast path after the first call. The lock on this database makes concurrent first
    // calls share one DAO, and the two getters below follow the same pattern.
    if (_watchHistoryDao != null) {
      return _watchHistoryDao;
    } else {
      synchronized(this) {
        if(_watchHistoryDao == null) {
          _watchHistoryDao = new WatchHistoryDao_Impl(this);
        }
        return _watchHistoryDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}

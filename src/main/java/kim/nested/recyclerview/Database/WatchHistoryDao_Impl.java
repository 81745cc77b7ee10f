/*
 * Stores and reads watch-history rows in the watch_history table of a Room database. Each public
 * method hands a block to DBUtil.performBlocking, which runs it on a connection; writes ask for a
 * transaction and reads are marked read-only. Both insert methods go through one shared insert
 * adapter built in the constructor, whose bind method fills nine placeholders in the same order as
 * the column list of its INSERT OR REPLACE query. Reads prepare a statement, bind any argument,
 * look up column indexes by name, map each row into a WatchHistory with lastWatched applied after
 * construction, and close the statement in a finally block.
 */
package kim.nested.recyclerview.Database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class holds no mutable state of its own; the database and the insert adapter are set once in
 * the constructor, and each query method prepares and closes its own statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  // Database passed to every DBUtil.performBlocking call; it supplies the connection each block
  // runs on.
  private final RoomDatabase __db;

  // Shared by insert and insertOrUpdate, so both write rows with the same query and the same
  // column binding.
  private final EntityInsertAdapter<WatchHistory> __insertAdapterOfWatchHistory;

  public WatchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs createQuery with bind: placeholder n in the query receives the
    // value bound at index n, so the column list and the bind indexes must change together.
    this.__insertAdapterOfWatchHistory = new EntityInsertAdapter<WatchHistory>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WatchHistory entity) {
        // Text fields may be null; bindText is only reached for a non-null value, and a null is
        // bound as SQL NULL so the column stores NULL rather than a string.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMediaId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getPoster() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPoster());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getType());
        }
        // The numeric fields are bound with bindLong and no null branch, unlike the four text
        // fields above, in positions five to nine of the column list.
        statement.bindLong(5, entity.getSeasonNumber());
        statement.bindLong(6, entity.getEpisodeNumber());
        statement.bindLong(7, entity.getPosition());
        statement.bindLong(8, entity.getDuration());
        // lastWatched is written like every other field here, although the read methods apply it
        // through setLastWatched rather than the constructor.
        statement.bindLong(9, entity.getLastWatched());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary key is deleted and the new
        // one inserted, so saving an item with the same key twice leaves one row holding the newer
        // values.
        return "INSERT OR REPLACE INTO `watch_history` (`mediaId`,`title`,`poster`,`type`,`seasonNumber`,`episodeNumber`,`position`,`duration`,`lastWatched`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insertOrUpdate(final WatchHistory item) {
    // The flags request a writable connection with a transaction around the insert; the block
    // returns null only because performBlocking expects a value back.
    DBUtil.performBlocking(__db, false, true, (final SQLiteConnection connection) -> {
      this.__insertAdapterOfWatchHistory.insert(connection, item);
      return null;
    });
  }

  @Override
  public void insert(final WatchHistory item) {
    // Same body as insertOrUpdate: with the shared OR REPLACE query, insert also overwrites a
    // conflicting row instead of failing on it.
    DBUtil.performBlocking(__db, false, true, (final SQLiteConnection connection) -> {
      this.__insertAdapterOfWatchHistory.insert(connection, item);
      return null;
    });
  }

  @Override
  public void clearMovieHistory() {
    // Runs the static delete below inside a write transaction; rows whose type is anything other
    // than the text movie, including NULL, are kept.
    DBUtil.performBlocking(__db, false, true, WatchHistoryDao_Impl::runClearMovieHistory);
  }

  // Public and static so it can be passed as a method reference; it uses only the connection
  // performBlocking supplies.
  public static Object runClearMovieHistory(final SQLiteConnection connection) {
          final String _sql = "DELETE FROM watch_history WHERE type = 'movie'";
          final SQLiteStatement _stmt = connection.prepare(_sql);
          try {
            // One step runs the DELETE to completion; a DELETE yields no rows, so the result of
            // step is ignored and null is returned.
            _stmt.step();
            return null;
          } finally {
            // The finally closes the statement even when step throws, so a failed delete does not
            // leave it open.
            _stmt.close();
          }
  }

  @Override
  public void clearTvHistory() {
    // Mirror of clearMovieHistory for rows whose type is tv; the two deletes touch disjoint rows,
    // so calling both still leaves rows of any other type.
    DBUtil.performBlocking(__db, false, true, WatchHistoryDao_Impl::runClearTvHistory);
  }

  // Same shape as runClearMovieHistory, differing only in the type literal in the SQL.
  public static Object runClearTvHistory(final SQLiteConnection connection) {
          final String _sql = "DELETE FROM watch_history WHERE type = 'tv'";
          final SQLiteStatement _stmt = connection.prepare(_sql);
          try {
            _stmt.step();
            return null;
          } finally {
            _stmt.close();
          }
  }

  @Override
  public WatchHistory getWatchHistory(final String mediaId) {
    // Read-only and without a transaction; returns the first matching row, or null when none
    // matches.
    return DBUtil.performBlocking(__db, true, false, (final SQLiteConnection connection) -> {
          final String _sql = "SELECT * FROM watch_history WHERE mediaId = ? LIMIT 1";
          final SQLiteStatement _stmt = connection.prepare(_sql);
          try {
            // A null mediaId binds NULL, and in SQL the comparison mediaId = NULL is never true,
            // so a null argument always yields a null result.
            if (mediaId == null) {
              _stmt.bindNull(1);
            } else {
              _stmt.bindText(1, mediaId);
            }
            // Indexes are looked up by name because SELECT * returns columns in table order; a
            // column missing from the result throws here, before any row is read.
            final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfPoster = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
            final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfLastWatched = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastWatched");
            final WatchHistory _result;
            // step returns false on an empty result, which is the only path to a null return; with
            // LIMIT 1 at most one row is read.
            if (_stmt.step()) {
              final String _tmpMediaId;
              // Each text column is checked with isNull first so a stored NULL becomes a Java
              // null.
              if (_stmt.isNull(_columnIndexOfMediaId)) {
                _tmpMediaId = null;
              } else {
                _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
              }
              final String _tmpTitle;
              if (_stmt.isNull(_columnIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
              }
              final String _tmpPoster;
              if (_stmt.isNull(_columnIndexOfPoster)) {
                _tmpPoster = null;
              } else {
                _tmpPoster = _stmt.getText(_columnIndexOfPoster);
              }
              final String _tmpType;
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType);
              }
              final int _tmpSeasonNumber;
              // Season and episode are read as 64-bit values and cast to int, so a stored value
              // outside the int range would be truncated by the cast; these non-text columns have
              // no isNull check, and SQLite reads a NULL integer as 0.
              _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
              final int _tmpEpisodeNumber;
              _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
              final long _tmpPosition;
              _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
              // lastWatched is not a constructor argument, so it is read and applied with
              // setLastWatched after the object is built; without that call the field would keep
              // whatever the constructor gives it.
              _result = new WatchHistory(_tmpMediaId,_tmpTitle,_tmpPoster,_tmpType,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPosition,_tmpDuration);
              final long _tmpLastWatched;
              _tmpLastWatched = _stmt.getLong(_columnIndexOfLastWatched);
              _result.setLastWatched(_tmpLastWatched);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  @Override
  public Long getPosition(final String mediaId) {
    // Selects only the position column instead of mapping a whole row, and returns a boxed Long so
    // the missing case can be reported as null.
    return DBUtil.performBlocking(__db, true, false, (final SQLiteConnection connection) -> {
          final String _sql = "SELECT position FROM watch_history WHERE mediaId = ? LIMIT 1";
          final SQLiteStatement _stmt = connection.prepare(_sql);
          try {
            if (mediaId == null) {
              _stmt.bindNull(1);
            } else {
              _stmt.bindText(1, mediaId);
            }
            final Long _result;
            if (_stmt.step()) {
              final Long _tmp;
              // Column 0 is position, the only selected column. The result is null both when no
              // row matches and when the stored position is NULL, so a caller cannot tell those
              // two cases apart.
              if (_stmt.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getLong(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  @Override
  public List<WatchHistory> getAllOrderedByRecent() {
    // Delegates to the static loader below; the whole table is read with no limit.
    return DBUtil.performBlocking(__db, true, false, WatchHistoryDao_Impl::loadAllOrderedByRecent);
  }

  // Static so it can serve as a method reference; each call builds and returns a new list.
  public static List<WatchHistory> loadAllOrderedByRecent(final SQLiteConnection connection) {
      // Rows come back with the largest lastWatched first; rows with equal lastWatched have no
      // guaranteed order among themselves.
      final String _sql = "SELECT * FROM watch_history ORDER BY lastWatched DESC";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfPoster = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfLastWatched = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastWatched");
        // The list exists before the loop, so an empty table yields an empty list rather than
        // null.
        final List<WatchHistory> _result = new ArrayList<WatchHistory>();
        // Each step moves to the next row and the loop ends when step returns false, so every row
        // becomes one list element in query order.
        while (_stmt.step()) {
          final WatchHistory _item;
          final String _tmpMediaId;
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpPoster;
          if (_stmt.isNull(_columnIndexOfPoster)) {
            _tmpPoster = null;
          } else {
            _tmpPoster = _stmt.getText(_columnIndexOfPoster);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final int _tmpSeasonNumber;
          _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
          final int _tmpEpisodeNumber;
          _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
          final long _tmpPosition;
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          _item = new WatchHistory(_tmpMediaId,_tmpTitle,_tmpPoster,_tmpType,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPosition,_tmpDuration);
          final long _tmpLastWatched;
          _tmpLastWatched = _stmt.getLong(_columnIndexOfLastWatched);
          _item.setLastWatched(_tmpLastWatched);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
  }

  @Override
  public List<WatchHistory> getMovieHistory(final int limit) {
    return DBUtil.performBlocking(__db, true, false, (final SQLiteConnection connection) -> {
          // The type is fixed in the SQL text; only the limit is bound.
          final String _sql = "SELECT * FROM watch_history WHERE type = 'movie' ORDER BY lastWatched DESC LIMIT ?";
          final SQLiteStatement _stmt = connection.prepare(_sql);
          try {
            int _argIndex = 1;
            // The limit fills the single placeholder: for limit 5 at most the five movie rows with
            // the largest lastWatched come back, limit 0 gives an empty list, and in SQLite a
            // negative limit removes the cap.
            _stmt.bindLong(_argIndex, limit);
            final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfPoster = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
            final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfLastWatched = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastWatched");
            final List<WatchHistory> _result = new ArrayList<WatchHistory>();
            // Rows are mapped exactly as in loadAllOrderedByRecent, including lastWatched set
            // after construction.
            while (_stmt.step()) {
              final WatchHistory _item;
              final String _tmpMediaId;
              if (_stmt.isNull(_columnIndexOfMediaId)) {
                _tmpMediaId = null;
              } else {
                _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
              }
              final String _tmpTitle;
              if (_stmt.isNull(_columnIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
              }
              final String _tmpPoster;
              if (_stmt.isNull(_columnIndexOfPoster)) {
                _tmpPoster = null;
              } else {
                _tmpPoster = _stmt.getText(_columnIndexOfPoster);
              }
              final String _tmpType;
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType);
              }
              final int _tmpSeasonNumber;
              _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
              final int _tmpEpisodeNumber;
              _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
              final long _tmpPosition;
              _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
              _item = new WatchHistory(_tmpMediaId,_tmpTitle,_tmpPoster,_tmpType,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPosition,_tmpDuration);
              final long _tmpLastWatched;
              _tmpLastWatched = _stmt.getLong(_columnIndexOfLastWatched);
              _item.setLastWatched(_tmpLastWatched);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  @Override
  public List<WatchHistory> getTvHistory(final int limit) {
    return DBUtil.performBlocking(__db, true, false, (final SQLiteConnection connection) -> {
          // Same query as getMovieHistory but filtered on type tv.
          final String _sql = "SELECT * FROM watch_history WHERE type = 'tv' ORDER BY lastWatched DESC LIMIT ?";
          final SQLiteStatement _stmt = connection.prepare(_sql);
          try {
            int _argIndex = 1;
            // The limit follows the same rules as in getMovieHistory: 0 yields an empty list and a
            // negative value removes the cap.
            _stmt.bindLong(_argIndex, limit);
            final int _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfPoster = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfSeasonNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNumber");
            final int _columnIndexOfEpisodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNumber");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfLastWatched = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastWatched");
            final List<WatchHistory> _result = new ArrayList<WatchHistory>();
            while (_stmt.step()) {
              final WatchHistory _item;
              final String _tmpMediaId;
              if (_stmt.isNull(_columnIndexOfMediaId)) {
                _tmpMediaId = null;
              } else {
                _tmpMediaId = _stmt.getText(_columnIndexOfMediaId);
              }
              final String _tmpTitle;
              if (_stmt.isNull(_columnIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
              }
              final String _tmpPoster;
              if (_stmt.isNull(_columnIndexOfPoster)) {
                _tmpPoster = null;
              } else {
                _tmpPoster = _stmt.getText(_columnIndexOfPoster);
              }
              final String _tmpType;
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType);
              }
              final int _tmpSeasonNumber;
              _tmpSeasonNumber = (int) (_stmt.getLong(_columnIndexOfSeasonNumber));
              final int _tmpEpisodeNumber;
              _tmpEpisodeNumber = (int) (_stmt.getLong(_columnIndexOfEpisodeNumber));
              final long _tmpPosition;
              _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
              final long _tmpDuration;
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
              _item = new WatchHistory(_tmpMediaId,_tmpTitle,_tmpPoster,_tmpType,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPosition,_tmpDuration);
              final long _tmpLastWatched;
              _tmpLastWatched = _stmt.getLong(_columnIndexOfLastWatched);
              _item.setLastWatched(_tmpLastWatched);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  // Lists no type converter classes, since every column here maps directly to a String, int or
  // long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

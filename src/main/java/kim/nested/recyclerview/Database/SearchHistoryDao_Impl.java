/*
 * Implements SearchHistoryDao on Room's connection API. Writes run in a blocking write transaction
 * and reads on a read-only connection, and every prepared statement is closed in a finally block.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SearchHistory> __insertAdapterOfSearchHistory;

  public SearchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchHistory = new EntityInsertAdapter<SearchHistory>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final SearchHistory entity) {
        // query is declared @NonNull, so it is bound without a null check. timestamp decides where
        // the row appears in getRecent.
        statement.bindText(1, entity.query);
        statement.bindLong(2, entity.timestamp);
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_history` (`query`,`timestamp`) VALUES (?,?)";
      }
    };
  }

  @Override
  public void insert(final SearchHistory history) {
    // INSERT OR REPLACE with query as the key turns a repeated search into one row carrying the
    // newer timestamp.
    DBUtil.performBlocking(__db, false, true, (final SQLiteConnection connection) -> {
      this.__insertAdapterOfSearchHistory.insert(connection, history);
      return null;
    });
  }

  @Override
  public List<SearchHistory> getRecent(final int limit) {
    return DBUtil.performBlocking(__db, true, false, (final SQLiteConnection connection) -> {
      final String _sql = "SELECT * FROM search_history ORDER BY timestamp DESC LIMIT ?";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        // limit is bound as a parameter, so callers choose how many entries are shown. For
        // example, a limit of 5 with 8 rows stored returns the 5 newest.
        _stmt.bindLong(1, limit);
        final int _columnIndexOfQuery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "query");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final List<SearchHistory> _result = new ArrayList<SearchHistory>();
        while (_stmt.step()) {
          // query and timestamp are NOT NULL columns, so getText and getLong are read here without
          // isNull checks.
          _result.add(new SearchHistory(_stmt.getText(_columnIndexOfQuery), _stmt.getLong(_columnIndexOfTimestamp)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByQuery(final String query) {
    DBUtil.performBlocking(__db, false, true, (final SQLiteConnection connection) -> {
      final String _sql = "DELETE FROM search_history WHERE query = ?";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        if (query == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, query);
        }
        // step runs the DELETE; a query that matches no row simply deletes nothing.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getCount() {
    return DBUtil.performBlocking(__db, true, false, SearchHistoryDao_Impl::countSearchHistory);
  }

  public static Integer countSearchHistory(final SQLiteConnection connection) {
    final String _sql = "SELECT COUNT(*) FROM search_history";
    final SQLiteStatement _stmt = connection.prepare(_sql);
    try {
      // COUNT always yields one row, so the 0 branch is only a guard. The long is narrowed to int.
      return _stmt.step() ? (int) _stmt.getLong(0) : 0;
    } finally {
      _stmt.close();
    }
  }

  @Override
  public void clearAll() {
    // Runs in a write transaction like the other writes, so the table is either fully cleared or
    // left unchanged.
    DBUtil.performBlocking(__db, false, true, SearchHistoryDao_Impl::clearSearchHistory);
  }

  public static Object clearSearchHistory(final SQLiteConnection connection) {
    final String _sql = "DELETE FROM search_history";
    final SQLiteStatement _stmt = connection.prepare(_sql);
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

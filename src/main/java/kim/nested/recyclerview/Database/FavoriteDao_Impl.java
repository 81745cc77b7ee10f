/*
 * Implements FavoriteDao on Room's connection API. Writes go through prebuilt adapters inside a
 * write transaction, and reads prepare a statement, bind the argument, map the rows and always
 * close the statement. Every call blocks the calling thread. Room rejects calls on the main thread
 * because AppDatabase's builder does not allow main-thread queries.
 */
package kim.nested.recyclerview.Database;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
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
public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its bind positions 1 to 5 must
  // follow the column order in its SQL.
  private final EntityInsertAdapter<Favorite> __insertAdapterOfFavorite;

  // Deletes by primary key only, so a Favorite holding just the right id is enough to remove the
  // row.
  private final EntityDeleteOrUpdateAdapter<Favorite> __deleteAdapterOfFavorite;

  public FavoriteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFavorite = new EntityInsertAdapter<Favorite>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Favorite entity) {
        statement.bindText(1, entity.getId());
        // Title, poster path and type are nullable columns, so null is bound explicitly instead of
        // calling bindText with null.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getPosterPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPosterPath());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getType());
        }
        // addedAt is a primitive long and is always bound, so a favorite built in code stores its
        // construction time.
        statement.bindLong(5, entity.getAddedAt());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorites` (`id`,`title`,`posterPath`,`type`,`addedAt`) VALUES (?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfFavorite = new EntityDeleteOrUpdateAdapter<Favorite>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Favorite entity) {
        statement.bindText(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `favorites` WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(final Favorite favorite) {
    // false and true mean not read-only and inside a transaction, so a failing insert leaves the
    // table unchanged.
    DBUtil.performBlocking(__db, false, true, (final SQLiteConnection connection) -> insertFavorite(this, favorite, connection));
  }

  // The work is kept in a static helper that receives the DAO and connection, so the lambda only
  // forwards to it. It returns null because the blocking call needs a value.
  public static Object insertFavorite(final FavoriteDao_Impl dao, final Favorite favorite,
      final SQLiteConnection connection) {
    dao.__insertAdapterOfFavorite.insert(connection, favorite);
    return null;
  }

  @Override
  public void delete(final Favorite favorite) {
    DBUtil.performBlocking(__db, false, true, (final SQLiteConnection connection) -> deleteFavorite(this, favorite, connection));
  }

  public static Object deleteFavorite(final FavoriteDao_Impl dao, final Favorite favorite,
      final SQLiteConnection connection) {
    dao.__deleteAdapterOfFavorite.handle(connection, favorite);
    return null;
  }

  @Override
  public List<Favorite> getFavoritesByType(final String type) {
    // true and false mean a read-only connection with no transaction, which is enough for a single
    // SELECT.
    return DBUtil.performBlocking(__db, true, false, (final SQLiteConnection connection) -> {
      final String _sql = "SELECT * FROM favorites WHERE type = ? ORDER BY addedAt DESC";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        // A null type binds NULL, and "type = NULL" matches no row in SQLite, so the result is an
        // empty list.
        if (type == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, type);
        }
        // Columns are looked up by name, so column order in the table does not matter. A missing
        // column throws here rather than reading the wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfPosterPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posterPath");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addedAt");
        final List<Favorite> _result = new ArrayList<Favorite>();
        while (_stmt.step()) {
          final String _tmpId = _stmt.getText(_columnIndexOfId);
          final String _tmpTitle = _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle);
          final String _tmpPosterPath = _stmt.isNull(_columnIndexOfPosterPath) ? null : _stmt.getText(_columnIndexOfPosterPath);
          final String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
          // The constructor stamps the current time; the next line replaces it with the stored
          // addedAt so the returned order and values match the table.
          final Favorite _item = new Favorite(_tmpId, _tmpTitle, _tmpPosterPath, _tmpType);
          _item.setAddedAt(_stmt.getLong(_columnIndexOfAddedAt));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isFavorite(final String id) {
    return DBUtil.performBlocking(__db, true, false, (final SQLiteConnection connection) -> {
      final String _sql = "SELECT EXISTS(SELECT 1 FROM favorites WHERE id = ?)";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, id);
        }
        // A read with no row, which EXISTS never produces, would give false; otherwise 1 means
        // present.
        return _stmt.step() && _stmt.getLong(0) != 0;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

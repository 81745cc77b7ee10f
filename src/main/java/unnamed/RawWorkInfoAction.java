/*
 * Holds a SQL string, a Room raw query, a DAO and a mode byte. invoke casts its argument to
 * SQLiteConnection, so any other type throws ClassCastException, and it always returns null.
 */
package unnamed;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RawWorkInfoAction implements Function1 {
    public final byte mode;
    public final String sql;
    public final RoomRawQuery query;
    public final RawWorkInfoDao_Impl dao;

    public RawWorkInfoAction(String sql, RoomRawQuery query, RawWorkInfoDao_Impl dao, byte mode) {
        this.mode = mode;
        this.sql = sql;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.mode) {
        }
        return null;
    }
}

/*
 * Bundles an SQLite driver, a database path and a caller-chosen kind byte into a Kotlin Function0,
 * which runs when invoke() is called.
 */
package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionPoolSupplier implements Function0 {
    /**
     * Passed in by the caller; invoke switches on it.
     */
    public final byte kind;
    public final SQLiteDriver driver;
    public final String path;

    public ConnectionPoolSupplier(SQLiteDriver driver, String path, byte kind) {
        this.kind = kind;
        this.driver = driver;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        }
        return null;
    }
}

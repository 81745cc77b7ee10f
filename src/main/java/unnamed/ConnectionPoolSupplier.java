package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionPoolSupplier implements Function0 {
    public final byte kind;
    public final SQLiteDriver driver;
    public final String path;

    public ConnectionPoolSupplier(SQLiteDriver sQLiteDriver, String str, byte b) {
        this.kind = b;
        this.driver = sQLiteDriver;
        this.path = str;
    }

    @Override // unnamed.WorkerTask
    public final Object invoke() {
        byte b = this.kind;
        String str = this.path;
        SQLiteDriver sQLiteDriver = this.driver;
        switch (b) {
        }
        return null;
    }
}

package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

public final class ConnectionPoolSupplier implements WorkerTask {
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
            case 0:
                return ConnectionPoolImpl.c(sQLiteDriver, str);
            case 1:
                return ConnectionPoolImpl.e(sQLiteDriver, str);
            default:
                return ConnectionPoolImpl.g(sQLiteDriver, str);
        }
    }
}

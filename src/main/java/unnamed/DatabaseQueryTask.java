/*
 * Callable that runs one query on the MeasurementStore reached through a ClientWrapper's channel,
 * passing the three strings in the order first, second, third. Mode 0 or 1 calls queryEntries, and
 * any other mode calls queryProperties. Every branch readies the channel and checks its store
 * inside call(). Readiness therefore depends on the channel's state when the task runs, not when
 * it was built.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DatabaseQueryTask implements Callable {
    public final byte mode;
    public final String first;
    public final String second;
    public final String third;
    /**
     * The wrapper whose channel supplies the database at call time.
     */
    public final ClientWrapper repository;

    public DatabaseQueryTask(ClientWrapper clientWrapper, String str, String str2, String str3, byte b) {
        this.mode = b;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.repository = clientWrapper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte b = this.mode;
        String str = this.third;
        String str2 = this.second;
        String str3 = this.first;
        ClientWrapper clientWrapper = this.repository;
        // Modes 0 and 1 run identical code, as do mode 2 and the default. For example, mode 7
        // falls to the default and queries properties.
        switch (b) {
            case 0:
                ClientChannel clientChannel = clientWrapper.channel;
                // The channel is readied before its database field is read, and the store is
                // checked before the query. Every branch keeps this order.
                clientChannel.ensureReady();
                MeasurementStore appDatabase2 = clientChannel.database;
                ClientChannel.checkReady(appDatabase2);
                // The arguments go in constructor order: first, second, third.
                return appDatabase2.queryEntries(str3, str2, str);
            case 1:
                ClientChannel clientChannel2 = clientWrapper.channel;
                clientChannel2.ensureReady();
                MeasurementStore appDatabase22 = clientChannel2.database;
                ClientChannel.checkReady(appDatabase22);
                return appDatabase22.queryEntries(str3, str2, str);
            case 2:
                ClientChannel clientChannel3 = clientWrapper.channel;
                clientChannel3.ensureReady();
                MeasurementStore appDatabase23 = clientChannel3.database;
                ClientChannel.checkReady(appDatabase23);
                return appDatabase23.queryProperties(str3, str2, str);
            default:
                ClientChannel clientChannel4 = clientWrapper.channel;
                clientChannel4.ensureReady();
                MeasurementStore appDatabase24 = clientChannel4.database;
                ClientChannel.checkReady(appDatabase24);
                return appDatabase24.queryProperties(str3, str2, str);
        }
    }
}

/*
 * Groups the upload component's collaborators together with its guards. The static checks throw
 * IllegalStateException when the database or the state is null, and the instance checks throw
 * until ready is true. Nothing here sets ready, so the owner must set it before prepare or
 * ensureReady is called.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** Upload side of the measurement client: its database, state and settings. */
public final class ClientChannel {
    public MeasurementStore database;
    public ClientState state;
    public FeatureFlags settings;
    public boolean ready;

    public static void requireInitialized(MeasurementStore database) {
        if (database == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    /**
     * Performs exactly the same null check as requireInitialized.
     */
    public static void checkReady(MeasurementStore database) {
        requireInitialized(database);
    }

    public static void validate(ClientState state) {
        if (state == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public final void ensureReady() {
        if (!this.ready) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public final void prepare() {
        ensureReady();
    }

    public final Clock clock() {
        // Always the default system clock, whatever the fields hold.
        return DefaultClock.getInstance();
    }

    public final FeatureFlags getSettings() {
        // Returns whatever was assigned, which may still be null.
        return this.settings;
    }
}

/*
 * Reads heartbeat records from a Preferences DataStore and formats times as UTC day strings. Both
 * methods are synchronized on the instance, so a read and a formatting call never overlap across
 * threads.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;

/** Heartbeat storage: for each user agent, the set of dates a heartbeat was sent on. */
public final class HeartbeatStorage {
    public final DataStore dataStore;

    public HeartbeatStorage(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    /** All stored heartbeats, one Heartbeat per user agent. */
    public final synchronized ArrayList readHeartbeats() {
        // Blocks the calling thread until DataStoreBlock yields the Preferences snapshot.
        Preferences preferences = (Preferences) SuspendCalls.runBlocking(EmptyCoroutineContext.INSTANCE, new DataStoreBlock(this.dataStore, null, null, (byte) 0));
        ArrayList heartbeats = new ArrayList();
        for (Map.Entry<Preferences.Key<?>, Object> entry : preferences.asMap().entrySet()) {
            // Only set-valued entries count; the key name becomes the user agent and the set is
            // copied into a list.
            if (entry.getValue() instanceof Set) {
                heartbeats.add(new Heartbeat(entry.getKey().getName(), new ArrayList((Set) entry.getValue())));
            }
        }
        return heartbeats;
    }

    /** The UTC date of the time, as yyyy-MM-dd. */
    public final synchronized String formatDate(long millis) {
        // A new formatter per call; UTC keeps a heartbeat's day independent of the device's zone,
        // and Locale.US keeps ASCII digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}

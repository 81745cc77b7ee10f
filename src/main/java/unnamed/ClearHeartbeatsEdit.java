/*
 * DataStore edit block that clears the heartbeat storage. It removes every preference whose value
 * is a Set and leaves entries of other types untouched. The edit finishes without suspending, and
 * the continuation argument is never read.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Preferences edit of the heartbeat storage; kind 7 removes every stored heartbeat. */
public final class ClearHeartbeatsEdit implements Function2 {
    public final HeartbeatStorage storage;
    public final byte kind;

    public ClearHeartbeatsEdit(HeartbeatStorage storage, byte kind) {
        this.storage = storage;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        MutablePreferences prefs = (MutablePreferences) preferences;
        // Keys are collected first and removed in a second pass, so no removal happens while the
        // entry set is being iterated.
        ArrayList<Preferences.Key<?>> heartbeatKeys = new ArrayList<>();
        for (Map.Entry<Preferences.Key<?>, Object> entry : prefs.asMap().entrySet()) {
            if (entry.getValue() instanceof Set) {
                heartbeatKeys.add(entry.getKey());
            }
        }
        for (Preferences.Key<?> key : heartbeatKeys) {
            prefs.remove(key);
        }
        // Returns Unit as the Kotlin function result, which marks the edit as complete.
        return Unit.INSTANCE;
    }
}

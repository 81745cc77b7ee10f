/*
 * A DataStore edit that adds one date string to the set of strings stored under key. It does all
 * its work inside invoke, never suspends and returns Unit.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Preferences edit that stores a heartbeat: date is added to the dates of userAgent under key. */
public final class StoreHeartbeatEdit implements Function2 {
    public final HeartbeatStorage storage;
    public final String date;
    public final String userAgent;
    public final Preferences.Key key;
    public final byte kind;

    public StoreHeartbeatEdit(HeartbeatStorage storage, String date, String userAgent, Preferences.Key key, byte kind) {
        this.storage = storage;
        this.date = date;
        this.userAgent = userAgent;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        MutablePreferences prefs = (MutablePreferences) preferences;
        Set stored = (Set) prefs.get(this.key);
        // A missing key starts an empty set, and an existing one is copied, so the set read from
        // prefs is not changed in place; adding a date that is already present leaves the set as
        // it was.
        HashSet dates = stored == null ? new HashSet() : new HashSet(stored);
        dates.add(this.date);
        prefs.set(this.key, dates);
        return Unit.INSTANCE;
    }
}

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

/** Heartbeat storage: for each user agent, the set of dates a heartbeat was sent on. */
public final class g10 {
    public final DataStore a;

    public g10(DataStore a) {
        this.a = a;
    }

    /** All stored heartbeats, one q5 per user agent. */
    public final synchronized ArrayList a() {
        Preferences preferences = (Preferences) u40.z(fp.j, new sa(this.a, null, null, (byte) 0));
        ArrayList heartbeats = new ArrayList();
        for (Map.Entry<Preferences.Key<?>, Object> entry : preferences.asMap().entrySet()) {
            if (entry.getValue() instanceof Set) {
                heartbeats.add(new q5(entry.getKey().getName(), new ArrayList((Set) entry.getValue())));
            }
        }
        return heartbeats;
    }

    /** The UTC date of the time, as yyyy-MM-dd. */
    public final synchronized String b(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}

/*
 * Holds a preferences handle and a cached engagement timestamp. Both fields are assigned from
 * outside and stay null until then.
 */
package unnamed;

import android.content.SharedPreferences;

/** Measurement state kept in shared preferences. */
public final class ConsentState {
    public SharedPreferences preferences;
    public CachedLongPreference lastEngagementTimestamp;

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }
}

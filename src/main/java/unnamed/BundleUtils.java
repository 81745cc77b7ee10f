/*
 * Helper that adds a screen name to event parameters under the key "_sn".
 */
package unnamed;

import android.os.Bundle;

public final class BundleUtils {
    /** Puts the screen name into the event parameters, over an existing one only if overwrite. */
    public static void sendEvent(String screen, Bundle params, boolean overwrite) {
        // Suppose params holds "_sn"="Home" and screen is "Search". With overwrite false nothing
        // changes; with true the value becomes "Search". A null screen never writes.
        if (screen != null && (overwrite || !params.containsKey("_sn"))) {
            params.putString("_sn", screen);
        }
    }
}

/*
 * Logs a message at warning level under the fixed tag "Glide".
 */
package unnamed;

import android.util.Log;

public final class Warnings {
    public static void warn(String message) {
        Log.w("Glide", message);
    }
}

/*
 * Parses the content uri once at class load and returns that same Uri to every caller.
 */
package unnamed;

import android.net.Uri;

/** The phenotype content uri of the measurement flags. */
public final class FlagUriProvider {
    public static final Uri URI = Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");

    public static Uri getUri() {
        return URI;
    }
}

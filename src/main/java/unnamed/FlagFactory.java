/*
 * Creates BooleanFlag instances for one flag source, keeping its uri and two switches alongside.
 */
package unnamed;

import android.net.Uri;

/** Makes the boolean flags read from one flag provider uri. */
public final class FlagFactory {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean disableBypass;

    public FlagFactory(Uri uri, boolean skipGservices, boolean disableBypass) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.disableBypass = disableBypass;
    }

    public final BooleanFlag createFlag(String name, boolean defaultValue) {
        // Each call returns a fresh flag; calling twice with one name gives two separate objects.
        return new BooleanFlag(name, defaultValue);
    }
}

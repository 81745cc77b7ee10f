package unnamed;

import android.net.Uri;

/** Makes the flags read from one flag provider uri. */
public final class FlagBuilder {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean disableBypass;

    public FlagBuilder(Uri uri, boolean skipGservices, boolean disableBypass) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.disableBypass = disableBypass;
    }

    public final Flag createFlag(String name, boolean defaultValue) {
        return new BooleanFlag(name, defaultValue);
    }

    public final BooleanFlag booleanFlag(String name, boolean defaultValue) {
        return new BooleanFlag(name, defaultValue);
    }
}

/*
 * Registers three boolean flags, each defaulting to true, under one flag URI when the class first
 * loads. The two store flags are kept in fields.
 */
package unnamed;

import android.net.Uri;

public final class SafelistFlags {
    public static final Flag storeNullSafelist;
    public static final Flag storeSafelist;

    static {
        Uri uri = FlagUriProvider.getUri();
        FlagFactory flagBuilder = new FlagFactory(uri, true, true);
        flagBuilder.createFlag("measurement.collection.event_safelist", true);
        storeNullSafelist = flagBuilder.createFlag("measurement.service.store_null_safelist", true);
        storeSafelist = flagBuilder.createFlag("measurement.service.store_safelist", true);
    }
}

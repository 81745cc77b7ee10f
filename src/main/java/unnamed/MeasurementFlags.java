/*
 * Registers three boolean flags, each defaulting to true, under one flag URI when the class first
 * loads. Only the double-conversion flag is kept in a field.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final Flag convertValueToDouble;

    static {
        Uri uri = FlagUriProvider.getUri();
        FlagFactory flagBuilder = new FlagFactory(uri, true, true);
        convertValueToDouble = flagBuilder.createFlag("measurement.service.ad_impression.convert_value_to_double", true);
        flagBuilder.createFlag("measurement.service.separate_public_internal_event_blacklisting", true);
        flagBuilder.createFlag("measurement.service.ad_impression", true);
    }
}

/*
 * Builds the measurement flags once in a static initializer, from the phenotype uri.
 */
package unnamed;

import android.net.Uri;

public final class GmsCoreFlags {

    /**
     * Set once when the class loads and shared by all readers.
     */
    public static final BooleanFlag clientTelemetryFlag;

    static {
        Uri uri = FlagUriProvider.getUri();
        FlagFactory factory = new FlagFactory(uri, true, true);
        // Registered with default true; the returned flag is not stored.
        factory.createFlag("measurement.gmscore_feature_tracking", true);
        // Defaults to false unless overridden through the flag URI.
        clientTelemetryFlag = factory.createFlag("measurement.gmscore_client_telemetry", false);
    }
}

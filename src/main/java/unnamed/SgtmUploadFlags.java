/*
 * Builds its single flag in the static initialiser from the URI that FlagUriProvider gives, with a
 * default of false, so the flag exists before any code reads it.
 */
package unnamed;

import android.net.Uri;

/**
 * Holds one boolean flag, created once when the class initialises.
 */
public final class SgtmUploadFlags {
    public static final BooleanFlag uploadOnBackgroundedFlag;

    static {
        Uri uri = FlagUriProvider.getUri();

        FlagFactory flagFactory = new FlagFactory(uri, true, true);

        uploadOnBackgroundedFlag = flagFactory.createFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
    }
}

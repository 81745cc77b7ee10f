/*
 * When the class loads, builds three boolean flags that default to true from one factory bound to
 * the provider's URI, and keeps the consent-fix flag in a static field.
 */
package unnamed;

import android.net.Uri;

public final class ConsentFlags {
    public static final BooleanFlag consentFixFlag;

    static {
        Uri uri = FlagUriProvider.getUri();
        FlagFactory flagFactory = new FlagFactory(uri, true, true);
        consentFixFlag = flagFactory.createFlag("measurement.tcf.consent_fix", true);
        flagFactory.createFlag("measurement.tcf.client", true);
        flagFactory.createFlag("measurement.tcf.empty_pref_fix", true);
    }
}

/*
 * At class load, builds a BooleanFlag for the experiment-reporting setting with default true,
 * using FlagUriProvider's URI.
 */
package unnamed;

import android.net.Uri;

public final class PhenotypeFlagHolder {
    public static final BooleanFlag experimentReportingFlag;

    static {
        Uri uri = FlagUriProvider.getUri();
        experimentReportingFlag = new FlagFactory(uri, true, true)
            .createFlag("measurement.experiment.enable_phenotype_experiment_reporting", true);
    }
}

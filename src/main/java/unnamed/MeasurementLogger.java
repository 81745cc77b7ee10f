/*
 * Builds one verbose LogFilter over the given AppLogger, both skip flags false.
 */
package unnamed;

import android.util.Log;

/** Verbose channel of the measurement service. */
public final class MeasurementLogger {
    public final LogChannel verboseLog;

    public MeasurementLogger(AppLogger logger) {
        this.verboseLog = new LogFilter(logger, Log.VERBOSE, false, false);
    }
}

/*
 * Builds two LogFilter channels over the same AppLogger, one at Android INFO priority and one at
 * DEBUG, with the same two false flags.
 */
package unnamed;

import android.util.Log;

/** Info and debug channels of a service client. */
public final class EventLogger {
    public final LogChannel infoLog;
    public final LogChannel debugLog;

    public EventLogger(AppLogger logger) {
        this.infoLog = new LogFilter(logger, Log.INFO, false, false);
        this.debugLog = new LogFilter(logger, Log.DEBUG, false, false);
    }
}

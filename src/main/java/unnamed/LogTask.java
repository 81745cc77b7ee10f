/*
 * Holds a level, a pattern and up to three values, and when run prints one line to the Android log
 * under the logger's tag.
 */
package unnamed;

import android.util.Log;

/** Writes a warning or error with its values masked, as kept for upload. */
public final class LogTask implements Runnable {
    public final AppLogger logger;
    public final int level;
    public final String pattern;
    public final Object p1;
    public final Object p2;
    public final Object p3;

    public LogTask(AppLogger logger, int level, String pattern, Object p1, Object p2, Object p3) {
        this.logger = logger;
        this.level = level;
        this.pattern = pattern;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    @Override
    public final void run() {
        // Formatting happens only when the task runs, so the values are read then and not when the
        // task is built.
        Log.println(this.level, this.logger.getTag(), AppLogger.formatMessage(true, this.pattern, this.p1, this.p2, this.p3));
    }
}

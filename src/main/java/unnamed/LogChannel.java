/*
 * Forwards each message to AppLogger.log with the level and both skip flags fixed when the channel
 * is built, so callers choose a channel instead of passing them every time. The message goes first
 * and at most one argument follows; the last two argument slots are always null.
 */
package unnamed;

/** Writes messages of one level through an AppLogger. */
public abstract class LogChannel {
    public final AppLogger logger;
    public final int level;
    public final boolean skipLogcat;
    public final boolean skipRemote;

    public LogChannel(AppLogger logger, int level, boolean skipLogcat, boolean skipRemote) {
        this.logger = logger;
        this.level = level;
        this.skipLogcat = skipLogcat;
        this.skipRemote = skipRemote;
    }

    public final void log(String message) {
        this.logger.log(this.level, this.skipLogcat, this.skipRemote, message, null, null, null);
    }

    public final void log(Object arg, String message) {
        this.logger.log(this.level, this.skipLogcat, this.skipRemote, message, arg, null, null);
    }

    /**
     * The time is boxed as a Long and sent as the single argument.
     */
    public final void logTime(long time, String message) {
        log(Long.valueOf(time), message);
    }
}

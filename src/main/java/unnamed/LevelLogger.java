/*
 * Binds a fixed level and caller and thread flags to an AppLogger, so call sites pass only a
 * message and up to three arguments. Each log overload forwards to AppLogger.log and fills the
 * unused argument slots with null.
 */
package unnamed;

public final class LevelLogger {

     public final byte level;
     public final boolean includeCaller;
     public final boolean includeThread;

    public final AppLogger logger;

    public LevelLogger(AppLogger logger, int level, boolean includeCaller, boolean includeThread)  {
        super();
        this.logger = logger;
        // The int level is narrowed to a byte, so values outside -128..127 wrap; for example, 200
        // is stored as -56.
        this.level = (byte) level;
        this.includeCaller = includeCaller;
        this.includeThread = includeThread;
    }

    public final void log(String message) {
        logger.log(this.level, this.includeCaller, this.includeThread, message, null, null, null);
    }

    /**
     * The single argument comes before the message in this signature but is passed after it, as
     * the first argument slot.
     */
    public final void log(Object arg1, String message) {
        this.logger.log(this.level, this.includeCaller, this.includeThread, message, arg1, null, null);
    }

    public final void log(Object arg1, String message, Object arg2) {
        this.logger.log(this.level, this.includeCaller, this.includeThread, message, arg1, arg2, null);
    }

    public final void log(String message, Object arg1, Object arg2, Object arg3) {
        this.logger.log(this.level, this.includeCaller, this.includeThread, message, arg1, arg2, arg3);
    }

}

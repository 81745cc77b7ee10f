package unnamed;

/** Info and debug channels of a service client. */
public final class EventLogger {
    public final LogChannel infoLog;
    public final LogChannel debugLog;

    public EventLogger(AppLogger logger) {
        this.infoLog = new LogFilter(logger, 4, false, false);
        this.debugLog = new LogFilter(logger, 3, false, false);
    }
}

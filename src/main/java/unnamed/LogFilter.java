/*
 * A concrete LogChannel that adds no fields or methods of its own.
 */
package unnamed;

public final class LogFilter extends LogChannel {
    public LogFilter(AppLogger logger, int level, boolean skipLogcat, boolean skipRemote) {
        super(logger, level, skipLogcat, skipRemote);
    }
}

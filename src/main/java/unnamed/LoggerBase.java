/*
 * Base class that keeps the AppCore this component belongs to.
 */
package unnamed;

/** A component of the measurement core. */
public abstract class LoggerBase {
    public final AppCore core;

    public LoggerBase(AppCore core) {
        this.core = core;
    }
}

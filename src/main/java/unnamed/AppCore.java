/*
 * Holds the measurement core's components and its two flags, with static guards that reject
 * missing components. Each guard checks the argument it is given, not this object's fields, so
 * callers pass the component they are about to use. Every guard ends in require, which throws
 * IllegalStateException on null.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** The measurement core: its components, each null until created. */
public final class AppCore {
    /**
     * DefaultClock.getInstance returns a shared singleton backed by system time, so all instances
     * read the same clock.
     */
    public final Clock clock = DefaultClock.getInstance();
    public AppLogger logger;
    public FeatureFlags flags;
    /**
     * Has the same FeatureFlags type as flags but is set separately, so the two may hold different
     * objects.
     */
    public FeatureFlags sessionManager;
    public PersistedState state;
    public EventSink eventSink;
    public TaskScheduler scheduler;
    public ConsentState consentState;
    public ConsentTracker consentTracker;
    /**
     * Plain fields with no synchronization; isActive and isMeasurementEnabled just read them.
     */
    public boolean active;
    public boolean measurementEnabled;

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireLogger(AppLogger logger) {
        require(logger);
    }

    public static void checkInitialized(AppLogger logger) {
        require(logger);
    }

    public static void checkLoggerNotNull(AppLogger logger) {
        require(logger);
    }

    public static void requireState(PersistedState state) {
        require(state);
    }

    public static void requireEventSink(EventSink eventSink) {
        require(eventSink);
    }

    public static void checkScheduler(TaskScheduler scheduler) {
        require(scheduler);
    }

    public static void checkNotNull(ConsentState consentState) {
        require(consentState);
    }

    public static void checkComponentNotNull(Object component) {
        require(component);
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isMeasurementEnabled() {
        return this.measurementEnabled;
    }
}

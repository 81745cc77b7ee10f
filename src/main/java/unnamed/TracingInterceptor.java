/*
 * Holds the EnvironmentInfoFactory it is given, fixed at construction.
 */
package unnamed;

/** A component whose factory is run inside a trace section named after it. */
public final class TracingInterceptor {
    public final EnvironmentInfoFactory factory;

    public TracingInterceptor(EnvironmentInfoFactory factory) {
        this.factory = factory;
    }
}

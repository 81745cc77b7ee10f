package unnamed;

/** A component whose factory is run inside a trace section named after it. */
public final class TracingInterceptor {
    public final ComponentFactory factory;

    public TracingInterceptor(ComponentFactory factory) {
        this.factory = factory;
    }
}

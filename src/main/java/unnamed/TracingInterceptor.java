package unnamed;

/** A component whose factory is run inside a trace section named after it. */
public final class TracingInterceptor {
    public final AnalyticsEventListener factory;

    public TracingInterceptor(AnalyticsEventListener factory) {
        this.factory = factory;
    }
}

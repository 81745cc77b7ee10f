package unnamed;

/** The batch a RateLimiter fills. */
public final class BundleMessage {
}

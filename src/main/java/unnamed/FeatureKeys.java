/*
 * Static Flag constants, each with its default value: three booleans, retry backoff times in
 * milliseconds, two limits, and an engagement timer delay.
 */
package unnamed;

/** Measurement settings read through FeatureFlags or get(null). */
public final class FeatureKeys {
    public static final Flag RESUME_SESSION = new Flag(Boolean.FALSE);
    public static final Flag TRIGGER_URI_RETRY = new Flag(Boolean.FALSE);
    public static final Flag ALWAYS_ACCEPT_FIRST_ENTRY = new Flag(Boolean.FALSE);
    /** Upload retry delay of the first attempt, doubled for each further attempt. */
    public static final Flag backoffBase = new Flag(Long.valueOf(1000L));
    /**
     * 3,600,000 ms is one hour. Starting at 1000 ms and doubling per attempt, the 13th attempt, at
     * 4,096,000 ms, is the first to pass it.
     */
    public static final Flag backoffMax = new Flag(Long.valueOf(3600000L));
    public static final Flag MAX_TOTAL_SIZE = new Flag(Integer.valueOf(65536));
    public static final Flag MAX_ENTRY_COUNT = new Flag(Integer.valueOf(100));
    /**
     * This default is also one hour, in milliseconds.
     */
    public static final Flag engagementTimerDelay = new Flag(Long.valueOf(3600000L));
}

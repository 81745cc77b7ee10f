/*
 * Computes the next retry time as the current wall-clock time plus a base delay from a flag,
 * doubled once per attempt after the first and capped at a flag-supplied maximum.
 */
package unnamed;

public final class BackoffTimer {
    public final ClientChannel clock;
    public int attempt;
    public long nextTime;

    public BackoffTimer(ClientChannel clock) {
        this.clock = clock;
        this.attempt = 1;
        this.nextTime = nextAttemptTime();
    }

    public final long nextAttemptTime() {
        ClientChannel clientChannel = this.clock;
        NullChecks.checkNotNull(clientChannel);
        long usedTime = (Long) FeatureKeys.backoffBase.get(null);
        long maxDelay = (Long) FeatureKeys.backoffMax.get(null);
        // Attempt 1 uses the base unchanged. With base 1000 and attempt 3, the delay doubles twice
        // to 4000 unless the cap is reached first.
        for (int i = 1; i < this.attempt; i++) {
            usedTime += usedTime;
            if (usedTime >= maxDelay) {
                break;
            }
        }
        clientChannel.clock().getClass();
        return System.currentTimeMillis() + Math.min(usedTime, maxDelay);
    }
}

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

    /**
     * Doubles the base delay for each attempt past the first, capped at the max. With base 1000,
     * attempt 3 gives 4000.
     */
    public final long nextAttemptTime() {
        ClientChannel clientChannel = this.clock;
        NullChecks.checkNotNull(clientChannel);
        long usedTime = (Long) FeatureKeys.backoffBase.get(null);
        long longValue2 = (Long) FeatureKeys.backoffMax.get(null);
        for (int i = 1; i < this.attempt; i++) {
            usedTime += usedTime;
            if (usedTime >= longValue2) {
                break;
            }
        }
        // Only the clock() result is null-checked. The time itself comes from
        // System.currentTimeMillis.
        clientChannel.clock().getClass();
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis + Math.min(usedTime, longValue2);
    }
}

/*
 * Groups SizedEvent entries while they share a clock hour and stay under the size and count limits
 * read from FeatureKeys; tryAdd stores each accepted entry and reports whether more may follow.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects entries from the same hour until the configured total size or
 * entry count limit is reached.
 */
public final class RateLimiter {

    public final ClientChannel config;

    public ArrayList<SizedEvent> entries;

    public ArrayList<Long> timestamps;

    public long totalDuration;

    public BundleMessage window;

    public RateLimiter(ClientChannel config) {
        this.config = config;
    }

    public final boolean tryAdd(long timestamp, SizedEvent entry) {
        if (this.entries == null) {
            this.entries = new ArrayList<>();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList<>();
        }

        ArrayList<SizedEvent> entries = this.entries;

        // Hours come from integer division of milliseconds by 3,600,000: 3,599,999 and 3,600,000
        // fall in hours 0 and 1, so the second entry is refused.
        if (!(entries.isEmpty()) &&
                ((SizedEvent) entries.get(0)).getTimestamp() / 1000 / 60 / 60 != entry.getTimestamp() / 1000 / 60 / 60) {
            return false;
        }
        long duration = this.totalDuration + entry.getSize();

        // With ALWAYS_ACCEPT_FIRST_ENTRY on, the size cap is checked only once entries exist, so a
        // first entry is taken however large.
        if (this.config.getSettings().isEnabled(null, FeatureKeys.ALWAYS_ACCEPT_FIRST_ENTRY)) {
            if (!this.entries.isEmpty()) {
                this.config.getSettings();
                if (duration >= Math.max(0, ((Integer) FeatureKeys.MAX_TOTAL_SIZE.get(null)).intValue())) {
                    return false;
                }
            }
        } else {
            this.config.getSettings();
            if (duration >= Math.max(0, ((Integer) FeatureKeys.MAX_TOTAL_SIZE.get(null)).intValue())) {
                return false;
            }
        }

        this.totalDuration = duration;
        this.entries.add(entry);
        this.timestamps.add(Long.valueOf(timestamp));

        int size = this.entries.size();
        this.config.getSettings();
        // The entry is already stored; false signals the group is now full, so with a count limit
        // of 10 the tenth add returns false.
        return size < Math.max(1, ((Integer) FeatureKeys.MAX_ENTRY_COUNT.get(null)).intValue());
    }
}

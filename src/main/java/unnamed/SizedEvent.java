/*
 * An immutable pair of a timestamp and a byte count, both long, read through getters.
 */
package unnamed;

/** An event with its time and its size in bytes. */
public final class SizedEvent {
    public final long timestamp;
    public final long size;

    public SizedEvent(long timestamp, long size) {
        this.timestamp = timestamp;
        this.size = size;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getSize() {
        return this.size;
    }
}

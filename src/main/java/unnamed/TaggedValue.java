/*
 * Immutable holder of a label, an enabled flag and a timestamp, all set once in the constructor.
 */
package unnamed;

public final class TaggedValue {
    public final String label;
    public final boolean enabled;
    public final long timestampMillis;

    public TaggedValue(long timestampMillis, String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
        this.timestampMillis = timestampMillis;
    }
}

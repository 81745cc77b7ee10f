/*
 * A plain holder whose owner and kind are fixed at construction. output and time stay mutable, and
 * recordTime simply overwrites time without keeping any earlier value.
 */
package unnamed;

/**
 * Task object shared by several owners: kind tells what owner holds. output is the wire writer a
 * message is written to, and recordTime keeps the last time given.
 */
public final class DelayedTask {
    public final Object owner;
    public final byte kind;
    public Object output;
    public long time;

    public DelayedTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void recordTime(long time) {
        this.time = time;
    }
}

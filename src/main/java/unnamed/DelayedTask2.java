/*
 * Delayed task that, when run, hands its TaskEntry to the owning TaskEntryDispatcher;
 * DelayedTaskBase keeps the delay, and toString appends the owner.
 */
package unnamed;

public final class DelayedTask2 extends DelayedTaskBase {
    public final TaskEntry entry;
    public final TaskEntryDispatcher owner;

    public DelayedTask2(TaskEntry entry, long delayMs, TaskEntryDispatcher owner) {
        super(delayMs);
        this.entry = entry;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dispatch(entry);
    }

    @Override
    public final String toString() {
        return super.toString() + owner;
    }
}

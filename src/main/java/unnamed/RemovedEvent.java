/*
 * Event naming a removed LinkedNode; toString prints it as Removed[source].
 */
package unnamed;

public final class RemovedEvent {
    public final LinkedNode source;

    public RemovedEvent(LinkedNode source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "Removed" + '[' + this.source + ']';
    }
}

package unnamed;

/**
 * Mutex: a semaphore of one permit that remembers the owner it was locked for.
 */
public class uf0 extends rs0 {
    public volatile Object owner;

    public uf0(boolean locked) {
        super(1, locked ? 1 : 0);
    }

    public boolean holdsLock(Object owner) {
        return this.owner == owner;
    }
}

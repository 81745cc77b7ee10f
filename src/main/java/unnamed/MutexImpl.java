/*
 * Builds a one-permit semaphore, locked or free as asked, and checks ownership by reference.
 */
package unnamed;

/**
 * Mutex: a semaphore of one permit that remembers the owner it was locked for.
 */
public class MutexImpl extends SemaphoreImpl {
    public volatile Object owner;

    public MutexImpl(boolean locked) {
        super(1, locked ? 1 : 0);
    }

    public boolean holdsLock(Object owner) {
        // Identity test: an equal but distinct owner object does not count.
        return this.owner == owner;
    }
}

/*
 * Chain of select records: selecting one sets its mutex's owner, stores the result and passes the
 * same result down the wrapped chain.
 */
package unnamed;

/**
 * A select on a mutex's lock clause, made for an owner. When it is selected the owner becomes the
 * mutex's holder and the result is passed on to the select it wraps.
 */
public class SelectInstanceWithOwner {
    public final MutexImpl mutex;
    public final SelectInstanceWithOwner select;
    public final Object owner;
    public Object result;

    public SelectInstanceWithOwner(MutexImpl mutex, SelectInstanceWithOwner select, Object owner) {
        this.mutex = mutex;
        this.select = select;
        this.owner = owner;
    }

    /**
     * Recursive: with two links, both end up holding the same result, and each link that has a
     * mutex sets that mutex's owner.
     */
    public void selectInRegistrationPhase(Object result) {
        if (mutex != null) {
            mutex.owner = owner;
        }
        this.result = result;
        if (select != null) {
            select.selectInRegistrationPhase(result);
        }
    }
}

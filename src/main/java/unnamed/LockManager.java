package unnamed;

public interface LockManager {
    LockClause getOnLock();

    boolean holdsLock(Object obj);

    boolean isLocked();

    Object lock(Object obj, EmitContext emitContext);

    boolean tryLock(Object obj);

    void unlock(Object obj);
}

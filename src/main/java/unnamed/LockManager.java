/*
 * Lock contract keyed by an owner object, offering a suspending lock, a non-blocking tryLock, an
 * ownership check and a select clause for coroutine select expressions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.selects.SelectClause2;

public interface LockManager {
    SelectClause2 getOnLock();

    boolean holdsLock(Object obj);

    boolean isLocked();

    Object lock(Object obj, Continuation emitContext);

    boolean tryLock(Object obj);

    void unlock(Object obj);
}

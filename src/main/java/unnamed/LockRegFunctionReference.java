/*
 * Registers a select clause for locking a MutexImpl, exposed as a three-argument Kotlin function
 * reference to onLockRegFunction. invoke() receives the mutex, the select instance and an optional
 * owner. It either completes the select at once or leaves it queued on the mutex.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LockRegFunctionReference extends FunctionReferenceImpl
    implements Function3 {

    public static final LockRegFunctionReference INSTANCE = new LockRegFunctionReference(3, MutexImpl.class, "onLockRegFunction", "onLockRegFunction(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);


    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        MutexImpl mutex = (MutexImpl) arg1;
        SelectInstanceWithOwner registeredselectinvocation = (SelectInstanceWithOwner) arg2;
        Unit unit = Unit.INSTANCE;

        // A non-null owner that already holds the lock completes the select with the
        // ON_LOCK_ALREADY_LOCKED_BY_OWNER marker instead of taking a permit; a null owner skips
        // this check.
        if (arg3 != null) {
          boolean isLockedHelper = mutex.holdsLock(arg3);
        if (isLockedHelper) {
          registeredselectinvocation.selectInRegistrationPhase(MutexSymbols.ON_LOCK_ALREADY_LOCKED_BY_OWNER);
          return unit;
        }
        }

        SelectInstanceWithOwner ownedSelect = new SelectInstanceWithOwner(mutex, Objects.requireNonNull(registeredselectinvocation), arg3);
        // Take a permit if one is free, otherwise queue the select until it succeeds
        do {
          int andDecrementHelper;

            do {
              // The decrement is retried while the previous count exceeded mutex.permits, and a
              // previous count above 0 means a permit was obtained.
              andDecrementHelper = SemaphoreImpl.availablePermitsUpdater.getAndDecrement(mutex);
            } while (andDecrementHelper > mutex.permits);
            if (andDecrementHelper > 0) {
              ownedSelect.selectInRegistrationPhase(unit);
              return unit;
            }
        } while (!mutex.enqueueWaiter(ownedSelect));
        return unit;
    }

    public LockRegFunctionReference(int arity, Class owner, String name, String signature, int flags) {

        super(arity, owner, name, signature, flags);
    }
}

package unnamed;

import java.lang.reflect.Field;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Coroutine that records with a lock-free decision flag whether it was
 * resumed before or after the caller suspended.
 */
public final class AtomicResumer extends ScopeCoroutine {

    /**
     * Stores the decision:
     * <ul>
     *   <li>{@code 0} - undecided</li>
     *   <li>{@code 1} - the caller has suspended</li>
     *   <li>{@code 2} - resumed before the caller suspended</li>
     * </ul>
     */
    private volatile int _decision$volatile;

    /** Field offset of {@link #_decision$volatile}, used for CAS via Unsafe. */
    public static final long DECISION_OFFSET;

    static {
        // Byte offset of the decision field for Unsafe-based compare-and-swap.
        try {
            // The string must match the declared field name exactly; renaming the field breaks the
            // offset lookup when the class loads.
            Field field = AtomicResumer.class.getDeclaredField("_decision$volatile");
            DECISION_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(field);
        } catch (Throwable cause) {
            // Any reflection failure is rethrown unchecked, so class initialisation fails.
            throw sneakyThrow(cause);
        }
    }

    @Override
    public final void afterCompletion(Object any) {
        // Completion takes the same path as resume, so both follow one decision protocol.
        afterResume(any);
    }

    /**
     * Lock-free CAS loop: an undecided state becomes "resumed"; if the caller
     * has already suspended, the result is dispatched to the continuation.
     */
    @Override
    public final void afterResume(Object any) {
        while (true) {
            // A volatile read, so a decision written by the suspending thread is seen.
            int current = UnsafeAccess.unsafe.getIntVolatile(this, DECISION_OFFSET);

            // CAS from 0 to 2 means nothing is dispatched here; the suspending side will later see
            // 2 and take the result itself.
            if (current == 0) {
                // Try to mark as resumed; if someone else changed the state
                // first, loop and re-read.
                if (UnsafeAccess.unsafe.compareAndSwapInt(this, DECISION_OFFSET, 0, 2)) {
                    return;
                }
                continue;
            }

            if (current == 1) {
                // Caller already suspended: resume its continuation with the result.
                ResumeSupport.resumeCancellable(ObjectUtils.intercepted(uCont), ResumeSupport.recoverResult(any));
                return;
            }

            // Any other decision value means a second resume.
            ThrowHelper.fail("Already resumed");
            return;
        }
    }

    public AtomicResumer(CoroutineContext emitter, Continuation completion) {
        super(emitter, completion);
    }

    /**
     * Rethrows any throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

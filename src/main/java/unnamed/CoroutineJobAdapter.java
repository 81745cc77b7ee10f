/*
 * Adapts a CoroutineState to the job interfaces. Awaiting, resuming, selecting, iterating and
 * reading the value all forward to target, so the adapter keeps no result of its own. cancelAll
 * cancels target and then the job itself, while close and onFailure cancel only target.
 * registerHandler keeps a single handler in a slot on target using compare-and-swap steps instead
 * of locks.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class CoroutineJobAdapter extends CoroutineJobBase implements JobHandle, CoroutineCallback {
    /**
     * Fixed for the adapter's lifetime; every forwarding method and the handler slot use this one
     * state.
     */
    public final CoroutineState target;

    public CoroutineJobAdapter(CoroutineContext parentCoroutineContext, CoroutineState target) {
        super(parentCoroutineContext, true);
        this.target = target;
    }

    @Override
    public final void cancel(CancellationException cause) {
        // A job that is already cancelled ignores the call, so a later cause never replaces the
        // earlier one.
        if (isCancelled()) {
            return;
        }
        // A null cause becomes a CancelledJobException carrying cancellationMessage() and this
        // job.
        cancelAll(cause == null ? new CancelledJobException(cancellationMessage(), null, this) : cause);
    }

    @Override
    public final void onFailure(Throwable failure, boolean canRetry) {
        // The failure reaches the context's exception handler only when target rejects the
        // cancellation and canRetry is false.
        if (target.tryCancel(failure, false) || canRetry) {
            return;
        }
        CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, failure);
    }

    @Override
    public final Object await(Continuation continuation) {
        return target.await(continuation);
    }

    @Override
    public final void onResult(Object result) {
        ResultValue result2 = (ResultValue) result;
        target.completeWith(null);
    }

    // Installs the handler once; if the state was already closed the handler runs immediately
    public final void registerHandler(HandlerFunction handler) {
        CoroutineState coroutineState = target;
        long offset = CoroutineState.handlerOffset;
        Unsafe unsafe;
        do {
            unsafe = UnsafeAccess.UNSAFE;
            // First the slot moves from null to handler; the loop repeats only while the slot
            // still reads null, so leaving the loop means some other value is already there.
            if (unsafe.compareAndSwapObject(coroutineState, CoroutineState.handlerOffset, null, handler)) {
                return;
            }
        } while (unsafe.getObjectVolatile(coroutineState, offset) == null);
        while (true) {
            Object objectVolatile = UnsafeAccess.UNSAFE.getObjectVolatile(coroutineState, offset);
            // A value other than NONE is either INVOKED or a handler stored earlier; both are
            // reported and the method returns without installing.
            if (objectVolatile != CoroutineStates.NONE) {
                if (objectVolatile == CoroutineStates.INVOKED) {
                    ThrowHelper.fail("Another handler was already registered and successfully invoked");
                    return;
                } else {
                    AppInfoSource.fail(objectVolatile, "Another handler is already registered: ");
                    return;
                }
            }
            Unsafe unsafe2;
            do {
                unsafe2 = UnsafeAccess.UNSAFE;
                // Only one caller can swap NONE to INVOKED, so the handler runs at most once with
                // target's result; a failed swap rereads the slot.
                if (unsafe2.compareAndSwapObject(coroutineState, CoroutineState.handlerOffset, CoroutineStates.NONE, CoroutineStates.INVOKED)) {
                    handler.invoke(coroutineState.getHandlerResult());
                    return;
                }
            } while (unsafe2.getObjectVolatile(coroutineState, offset) == CoroutineStates.NONE);
        }
    }

    @Override
    public final Object resumeWith(Object value) {
        return target.resumeWith(value);
    }

    @Override
    public final Object select(SelectionHandle builder) {
        return CoroutineState.select(target, builder);
    }

    @Override
    public final CoroutineStateIterator iterator() {
        return new CoroutineStateIterator(target);
    }

    @Override
    public final Object getValue() {
        return target.getValue();
    }

    @Override
    public final Object awaitWith(Continuation continuation, Object value) {
        return target.awaitWith(continuation, value);
    }

    @Override
    public final boolean close(Throwable cause) {
        return target.tryCancel(cause, false);
    }

    @Override
    public final void cancelAll(CancellationException cause) {
        // target is cancelled with true before cancelInternal, while close passes false and leaves
        // the job itself alone.
        target.tryCancel(cause, true);
        cancelInternal(cause);
    }
}

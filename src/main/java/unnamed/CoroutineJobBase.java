/*
 * Base for jobs tied to a parent coroutine context. Cancellation passes from cancel through
 * cancelAll to cancelInternal, where the first stored cause becomes final and isCancelled reports
 * whether any cause was stored.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * A job in a parent context. It records its cancellation and gets the completion callbacks
 * onResult and onFailure, which do nothing unless overridden.
 */
public abstract class CoroutineJobBase {
    public final CoroutineContext coroutineContext;
    /**
     * volatile so that isCancelled can read the cause without taking the lock that cancelInternal
     * holds while writing it.
     */
    private volatile Throwable cancelCause;

    public CoroutineJobBase(CoroutineContext parentContext, boolean active) {
        this.coroutineContext = parentContext;
    }

    public boolean isCancelled() {
        return cancelCause != null;
    }

    public String cancellationMessage() {
        return "Job was cancelled";
    }

    public void cancel(CancellationException cause) {
        // A null cause is replaced by a CancelledJobException carrying cancellationMessage() and
        // this job. A stored cause is therefore never null, and isCancelled turns true.
        cancelAll(cause == null ? new CancelledJobException(cancellationMessage(), null, this) : cause);
    }

    public void cancelAll(CancellationException cause) {
        cancelInternal(cause);
    }

    /** The first cause is kept; later ones are ignored. */
    public synchronized void cancelInternal(Throwable cause) {
        if (cancelCause == null) {
            cancelCause = cause;
        }
    }

    public void onResult(Object result) {}

    public void onFailure(Throwable failure, boolean handled) {}
}

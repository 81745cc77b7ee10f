/*
 * Cancellation exception that carries the cancelled job and an optional cause. When the cause is
 * null, initCause is skipped and the cause stays unset.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledJobException extends CancellationException {
    public final Object job;

    public CancelledJobException(String message, Throwable cause, Object job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }
}

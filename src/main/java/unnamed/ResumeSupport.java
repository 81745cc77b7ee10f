/*
 * Bridges coroutine completion and resumption: one helper resumes a continuation with a result,
 * and the other turns a job's final state into such a result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class ResumeSupport {
    /**
     * Resumes the continuation with the result, through its dispatcher when it is a dispatched
     * continuation.
     */
    public static void resumeCancellable(Continuation continuation, Object result) {
        // The null argument means no handler runs if the continuation is cancelled during
        // resumption.
        DispatchedContinuationKt.resumeCancellableWith(continuation, result, null);
    }

    /**
     * A job's completion state as a continuation result: a failure for an exceptional completion,
     * otherwise the unboxed value.
     */
    public static Object recoverResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return JobSupportKt.unboxState(state);
    }
}

/*
 * The resumption path of a suspending call: it clears the frame's flag bit, rethrows a stored
 * failure, and otherwise returns the frame's result unchanged.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class WorkerSuspendFunctions {
    /**
     * Re-entry of the suspended awaitWorker with its frame: the resumed flag is cleared and the
     * value the frame was resumed with is the result; a failed result is thrown.
     */
    public static Object awaitWorker(Object receiver, Function0 worker, SuspendContinuation frame) {
        frame.label &= Integer.MAX_VALUE;
        ResultKt.throwOnFailure(frame.result);
        return frame.result;
    }
}

/*
 * Bridges Kotlin coroutine calls from Java. One helper resumes a suspended call from its frame;
 * the other blocks until a coroutine finishes.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class SuspendCalls {
    /**
     * Re-entry of the suspended call with its frame: the resumed flag is cleared and the value the
     * frame was resumed with is the result; a failed result is thrown.
     */
    public static Object resumeCall(CallReceiver receiver, CallSource source, boolean flag, SuspendStateMachine frame) {
        // Masking with Integer.MAX_VALUE clears only the top bit and keeps the other flag bits, so
        // 0x80000003 becomes 3.
        frame.resultFlags &= Integer.MAX_VALUE;
        ResultKt.throwOnFailure(frame.result);
        return frame.result;
    }

    /** Runs the coroutine body to its end on the calling thread and returns its result. */
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, since throwing InterruptedException cleared it, so
            // callers up the stack still see it; the exception is then rethrown unchecked.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}

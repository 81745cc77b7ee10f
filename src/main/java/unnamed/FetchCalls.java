/*
 * Resumes a suspended fetch from its continuation frame.
 */
package unnamed;

import kotlin.ResultKt;

public final class FetchCalls {
    /**
     * Re-entry of the suspended fetch with its frame: the resumed flag is cleared and the value the
     * frame was resumed with is the result; a failed result is thrown.
     */
    public static Object resumeFetch(FetchOwner owner, FetchContinuation frame) {
        // ANDing with Integer.MAX_VALUE clears only the sign bit, the resumed marker, and keeps
        // the other flag bits.
        frame.resultFlags &= Integer.MAX_VALUE;
        ResultKt.throwOnFailure(frame.result);
        return frame.result;
    }
}

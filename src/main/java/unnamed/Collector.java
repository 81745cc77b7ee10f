/*
 * Helper for one step of a resumable collect state machine.
 */
package unnamed;

import kotlin.ResultKt;

public interface Collector {
    /**
     * Re-entry of the suspended collect with its state: the resumed flag is cleared and the value
     * the state was resumed with is the result; a failed result is thrown.
     */
    static Object collectStep(Collector collector, Object value, ContinuationState state) {
        // Clearing the sign bit removes the resume marker and keeps the step number; for example,
        // label 0x80000002 becomes 2.
        state.label &= Integer.MAX_VALUE;
        ResultKt.throwOnFailure(state.result);
        return state.result;
    }
}

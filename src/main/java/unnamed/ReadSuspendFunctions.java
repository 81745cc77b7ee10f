/*
 * Resumes a suspended read from its saved frame and returns the value stored in that frame.
 */
package unnamed;

import kotlin.ResultKt;

public final class ReadSuspendFunctions {
    /**
     * Re-entry of the suspended read with its frame: the resumed flag is cleared and the value the
     * frame was resumed with is the result; a failed result is thrown.
     */
    public static Object readAll(ReadScope scope, ReadSource source, ReadSuspendState frame) {
        // Keeps the low 31 bits: a label of 0x80000001 becomes 1.
        frame.label &= Integer.MAX_VALUE;
        ResultKt.throwOnFailure(frame.value);
        return frame.value;
    }
}

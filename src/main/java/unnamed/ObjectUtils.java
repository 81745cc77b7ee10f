/*
 * Two static helpers: a null-tolerant equality test and a pass-through to Kotlin's continuation
 * interception.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ObjectUtils {
    /** Null-safe equals: two nulls are equal. */
    public static boolean equal(Object first, Object second) {
        // Calls first.equals, so the result follows the first object's equals.
        return first == null ? second == null : first.equals(second);
    }

    /** The continuation wrapped by its context's interceptor (dispatcher), if there is one. */
    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}

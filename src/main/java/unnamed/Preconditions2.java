package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class Preconditions2 {
    /** Hands an uncaught coroutine failure to the context's exception handler, or the default one. */
    public static void reportFailure(CoroutineContext context, Throwable failure) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, failure);
    }

    /** Returns the object, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}

/*
 * Runs its body with the given Kotlin continuation and returns the outcome as Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendBody {
    Object run(Continuation continuation);
}

/*
 * Wraps a fixed CoroutineContext as a kotlinx CoroutineScope, returning the same context from
 * every getCoroutineContext call and naming it in toString.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeImpl implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CoroutineScopeImpl(CoroutineContext context) {
        this.coroutineContext = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        // Uses the context's own toString inside the fixed "CoroutineScope(coroutineContext="
        // prefix and ")" suffix.
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }
}

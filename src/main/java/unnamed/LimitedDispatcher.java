/*
 * Forwards isDispatchNeeded and dispatch unchanged to the wrapped dispatcher, so it never limits
 * parallelism itself; toString returns name.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs everything on the given dispatcher; only its name differs.
 */
public final class LimitedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    public final String name;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, String name) {
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // Delegating this too keeps the wrapped dispatcher's choice about running a block inline,
        // so the two never disagree.
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public String toString() {
        return name;
    }
}

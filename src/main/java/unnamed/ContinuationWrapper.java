/*
 * Kotlin coroutine frame for a SuspendBody. On resumption, invokeSuspend stores the resumed value
 * in result, sets the sign bit of resultFlags, and re-enters coroutine.run with this same frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public final SuspendBody coroutine;
    public ContinuationSource source;
    public SuspendBody saved;

    public Object result;

    public int resultFlags;

    /**
     * completion is the caller's continuation; ContinuationImpl passes the body's final result on
     * to it.
     */
    public ContinuationWrapper(SuspendBody coroutine, Continuation completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption before coroutine.run runs with this object.
        this.resultFlags |= Integer.MIN_VALUE;
        return coroutine.run(this);
    }
}

/*
 * Coroutine frame for FetchCalls.resumeFetch. On resumption it records the value, sets the sign
 * bit of resultFlags, and re-enters resumeFetch with this frame, passing null as the first
 * argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public FetchHolder holder;

    public FetchOwner owner;

    public Object result;

    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption; FetchCalls.resumeFetch then finds result on this object.
        this.resultFlags |= Integer.MIN_VALUE;
        return FetchCalls.resumeFetch(null, this);
    }

    /**
     * ctx is the caller's continuation, which receives the final result.
     */
    public FetchContinuation(Continuation ctx) {
        super(ctx);
    }
}

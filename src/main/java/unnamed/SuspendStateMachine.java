/*
 * Coroutine frame for SuspendCalls.resumeCall. On resumption it stores the value, sets the sign
 * bit of resultFlags, and re-enters resumeCall with null, null, false and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {

    public CallReceiver receiver;

    public CallSource source;

    public CallTarget target;

    public boolean flag;

    public Object result;

    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return SuspendCalls.resumeCall(null, null, false, this);
    }

    /**
     * ctx is the caller's continuation, which receives the final result.
     */
    public SuspendStateMachine(Continuation ctx) {
        super(ctx);
    }
}

/*
 * Continuation holding the suspended state of EmittingCollector.emit; invokeSuspend resumes by
 * calling emit again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public EmittingCollector savedFlow;
    public Object result;
    public int label;
    public Object savedArg;

    public final EmittingCollector flow;

    public EmitContinuation(
        EmittingCollector flow,
        Continuation completion) {

        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label is set before re-entering emit with this continuation.
        this.label |= 0x80000000;
        return flow.emit(null, this);
    }
}

/*
 * Keeps the worker and resume label of a suspended awaitWorker call. Resuming stores the result,
 * sets the label's sign bit and calls awaitWorker again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class SuspendContinuation extends ContinuationImpl {
    public Function0 worker;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WorkerSuspendFunctions.awaitWorker(null, null, this);
    }

    public SuspendContinuation(Continuation emitContext) {
        super(emitContext);
    }
}

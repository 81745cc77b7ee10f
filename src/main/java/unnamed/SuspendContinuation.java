package unnamed;

/**
 * Frame that holds the worker, the last result and the resume state for awaitWorker.
 */
public final class SuspendContinuation extends ContinuationFrame {
    public WorkerTask worker;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumed call. awaitWorker reads its state from this frame,
        // not from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return WorkerSuspendFunctions.awaitWorker(null, null, this);
    }

    public SuspendContinuation(EmitContext emitContext) {
        super(emitContext);
    }
}

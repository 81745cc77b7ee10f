/*
 * Continuation object for Collector.collectStep: its fields hold the values that step keeps across
 * suspension, and resuming re-enters collectStep with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Subscription subscription;
    public Object result;
    public int label;
    public Emitter emitter;
    public final Collector collector;
    public Operator operator;
    public Collector spilledCollector;

    public ContinuationState(Collector collector, Continuation emitContext) {
        super(emitContext);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed into label without clearing the lower bits, so collectStep
        // receives both the mark and the saved step value.
        this.label |= Integer.MIN_VALUE;
        Collector.collectStep(this.collector, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

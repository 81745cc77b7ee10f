package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public final ay0 coroutine;
    public bq0 source;
    public ay0 saved;

    public Object result;

    public int resultFlags;

    public ContinuationWrapper(ay0 coroutine, Continuation completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption before coroutine.a runs with this object.
        this.resultFlags |= Integer.MIN_VALUE;
        return coroutine.a(this);
    }
}

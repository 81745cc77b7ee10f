package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public wm0 holder;

    public xu owner;

    public Object result;

    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption; ri1.f then finds result on this object.
        this.resultFlags |= Integer.MIN_VALUE;
        return ri1.f(null, this);
    }

    public FetchContinuation(Continuation ctx) {
        super(ctx);
    }
}

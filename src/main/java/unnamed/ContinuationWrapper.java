package unnamed;

public final class ContinuationWrapper extends gf {
    public final ay0 coroutine;
    public bq0 source;
    public ay0 saved;

    public Object result;

    public int resultFlags;

    public ContinuationWrapper(ay0 coroutine, gf completion) {
        this.coroutine = coroutine;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption before coroutine.a runs with this object.
        this.resultFlags |= Integer.MIN_VALUE;
        return coroutine.a(this);
    }
}

package unnamed;

public final class FetchContinuation extends gf {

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

    public FetchContinuation(ff ctx) {
        super(ctx);
    }
}

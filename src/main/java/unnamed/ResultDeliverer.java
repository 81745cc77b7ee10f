package unnamed;

public abstract class ResultDeliverer {
    /**
     * Subclasses decide how value reaches ctx.
     */
    public abstract void deliver(ff ctx, Object value);
}

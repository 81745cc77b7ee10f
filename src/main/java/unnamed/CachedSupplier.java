package unnamed;

// Supplier that creates the instance once and returns it.
public final class CachedSupplier implements HermeticOverrides {
    public static final CachedSupplier INSTANCE = new CachedSupplier();
    public final LazyProvider provider;

    public CachedSupplier() { ValueHolder vh = new ValueHolder(); this.provider = new LazyProvider(vh); }

    /**
     * Casts the provider's value to ValueHolder; any other type would throw ClassCastException.
     */
    @Override
    public final Object get() { return (ValueHolder) provider.value; }
}

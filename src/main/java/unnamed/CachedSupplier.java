package unnamed;

// Supplier that creates the instance once and returns it.
public final class CachedSupplier implements HermeticOverrides {
    public static final CachedSupplier INSTANCE = new CachedSupplier();
    public final LazyProvider provider;

    public CachedSupplier() { this.provider = new LazyProvider(new ValueHolder()); }

    /**
     * Casts the provider's value to ValueHolder; any other type would throw ClassCastException.
     */
    @Override
    public final Object get() { return (ValueHolder) provider.value; }
}

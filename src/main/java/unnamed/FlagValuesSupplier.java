/*
 * Provides, through the singleton INSTANCE, one FlagValues object that is created in the
 * constructor and held inside a ValueHolder.
 */
package unnamed;

public final class FlagValuesSupplier implements HermeticOverrides {
    public static final FlagValuesSupplier INSTANCE = new FlagValuesSupplier();
    public final ValueHolder lazy;

    public FlagValuesSupplier() {
        FlagValues delegate = new FlagValues();
        this.lazy = new ValueHolder(delegate);
    }

    @Override
    public final Object get() {
        return (FlagValues) this.lazy.value;
    }
}

/*
 * Singleton that wraps a new ToValueFactory in a ValueHolder; get returns the holder's value cast
 * to ToValueFactory.
 */
package unnamed;

public final class ToLazySupplier implements HermeticOverrides {
    public static final ToLazySupplier instance = new ToLazySupplier();
    public final ValueHolder holder;

    public ToLazySupplier() {
        ToValueFactory factory = new ToValueFactory();
        holder = new ValueHolder(factory);
    }

    public static void initialize() {
        // Reading the value also forces this class and its static instance to load.
        ToValueFactory value = (ToValueFactory) instance.holder.value;
    }

    @Override
    public final Object get() {
        return (ToValueFactory) holder.value;
    }
}

/*
 * Singleton that wraps a new InstanceFactory in a ValueHolder; get returns the holder's value cast
 * to InstanceFactory.
 */
package unnamed;

public final class LazySupplier implements HermeticOverrides {
    public static final LazySupplier instance = new LazySupplier();
    public final ValueHolder holder;

    public LazySupplier() {
        InstanceFactory factory = new InstanceFactory();
        holder = new ValueHolder(factory);
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the holder holds another type.
        return (InstanceFactory) holder.value;
    }
}

/*
 * Guava Supplier with a single INSTANCE that returns the value of a ValueHolder built around a new
 * ConsentFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class SharedStateSupplier implements Supplier {
    public static final SharedStateSupplier INSTANCE = new SharedStateSupplier();

    public final ValueHolder lazyState = new ValueHolder(new ConsentFlags());

    @Override
    public final Object get() {
        return (ConsentFlags) lazyState.value;
    }
}

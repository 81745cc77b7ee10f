package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one to1 instance; k is the shared supplier. */
public final class so1 implements Supplier {
    public static final so1 k = new so1();
    public final InstanceSupplier j = new InstanceSupplier(new to1());

    @Override
    public final Object get() {
        return (to1) this.j.instance;
    }
}

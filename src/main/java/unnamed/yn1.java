package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one bo1 instance; k is the shared supplier. */
public final class yn1 implements Supplier {
    public static final yn1 k = new yn1();
    public final InstanceSupplier j = new InstanceSupplier(new bo1());

    @Override
    public final Object get() {
        return (bo1) this.j.instance;
    }
}

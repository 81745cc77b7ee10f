package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one hp1 instance; k is the shared supplier. */
public final class gp1 implements Supplier {
    public static final gp1 k = new gp1();
    public final InstanceSupplier j = new InstanceSupplier(new hp1());

    @Override
    public final Object get() {
        return (hp1) this.j.instance;
    }
}

package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one lp1 instance; k is the shared supplier. */
public final class kp1 implements Supplier {
    public static final kp1 k = new kp1();
    public final InstanceSupplier j = new InstanceSupplier(new lp1());

    @Override
    public final Object get() {
        return (lp1) this.j.instance;
    }
}

package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one rn1 instance; k is the shared supplier. */
public final class qn1 implements Supplier {
    public static final qn1 k = new qn1();
    public final InstanceSupplier j = new InstanceSupplier(new rn1());

    @Override
    public final Object get() {
        return (rn1) this.j.instance;
    }
}

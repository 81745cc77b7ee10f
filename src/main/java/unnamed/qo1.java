package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one ro1 instance; k is the shared supplier. */
public final class qo1 implements Supplier {
    public static final qo1 k = new qo1();
    public final InstanceSupplier j = new InstanceSupplier(new ro1());

    @Override
    public final Object get() {
        return (ro1) this.j.instance;
    }
}

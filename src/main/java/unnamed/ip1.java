package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one jp1 instance; k is the shared supplier. */
public final class ip1 implements Supplier {
    public static final ip1 k = new ip1();
    public final InstanceSupplier j = new InstanceSupplier(new jp1());

    @Override
    public final Object get() {
        return (jp1) this.j.instance;
    }
}

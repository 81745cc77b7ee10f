package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one fp1 instance; k is the shared supplier. */
public final class ep1 implements Supplier {
    public static final ep1 k = new ep1();
    public final InstanceSupplier j = new InstanceSupplier(new fp1());

    @Override
    public final Object get() {
        return (fp1) this.j.instance;
    }
}

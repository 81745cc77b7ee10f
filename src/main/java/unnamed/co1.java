package unnamed;

import com.google.common.base.Supplier;

/** Supplies the one eo1 instance; k is the shared supplier. */
public final class co1 implements Supplier {
    public static final co1 k = new co1();
    public final InstanceSupplier j = new InstanceSupplier(new eo1());

    @Override
    public final Object get() {
        return (eo1) this.j.instance;
    }
}

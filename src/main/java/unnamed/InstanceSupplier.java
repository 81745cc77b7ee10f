package unnamed;

/** Supplies the instance it was made with. */
public final class InstanceSupplier {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }
}

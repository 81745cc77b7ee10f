package unnamed;

/** Supplies the instance j it was made with. */
public final class InstanceSupplier {
    public final Object j;

    public InstanceSupplier(Object j) {
        this.j = j;
    }
}

/*
 * Supplies a fixed object from create(): the container is not consulted, and both switch branches
 * return the stored value whatever kind holds.
 */
package unnamed;

public final class ConstantSupplier implements ComponentFactory {

    public final byte kind;
    public final Object value;

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                return value;

            default:
                return value;
        }
    }

    public ConstantSupplier(Object value, byte kind) {

        this.kind = kind;
        this.value = value;
    }
}

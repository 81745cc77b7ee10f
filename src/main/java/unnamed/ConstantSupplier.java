package unnamed;

public final class ConstantSupplier implements ComponentFactory {

    public final byte kind;
    public final Object value;

    @Override
    public final Object create(ComponentContainer serviceLocator) {
        byte kindIdx = kind;
        switch (kindIdx) {
            case 0:
                return value;

            default:
                return value;
        }
    }

    public ConstantSupplier(Object obj, byte kindIdx) {

        this.kind = kindIdx;
        this.value = obj;
    }
}

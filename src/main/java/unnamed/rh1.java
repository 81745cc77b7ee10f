package unnamed;

public final class rh1 extends GeneratedBuilder {
    public rh1(bl1 defaultInstance) {
        super(defaultInstance);
    }
}

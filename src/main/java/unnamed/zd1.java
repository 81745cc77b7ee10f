package unnamed;

public final class zd1 extends GeneratedBuilder {
    public zd1(bl1 defaultInstance) {
        super(defaultInstance);
    }
}

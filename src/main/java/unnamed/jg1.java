package unnamed;

public final class jg1 extends GeneratedBuilder {
    public jg1(bl1 defaultInstance) {
        super(defaultInstance);
    }
}

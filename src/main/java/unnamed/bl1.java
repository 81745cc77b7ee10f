package unnamed;

/** Generated lite message whose dynamic method is m. */
public abstract class bl1 extends LiteMessage {
    public static void k(Class cls, bl1 defaultInstance) {
        LiteMessage.registerDefault(cls, defaultInstance);
    }

    public abstract Object m(int method);

    @Override
    public final Object dynamicMethod(int method) {
        return m(method);
    }

    /** Returns a new builder for this message type. */
    public final Object f() {
        return m(5);
    }
}

/*
 * Routes LiteMessage's dynamicMethod to the subclass's invokeMethod, so each generated message
 * answers numbered method codes through one method.
 */
package unnamed;

/** Generated lite message whose dynamic method is invokeMethod. */
public abstract class GeneratedLiteMessage extends LiteMessage {
    public static void registerDefaultInstance(Class cls, GeneratedLiteMessage defaultInstance) {
        LiteMessage.registerDefault(cls, defaultInstance);
    }

    public abstract Object invokeMethod(int method);

    @Override
    public final Object dynamicMethod(int method) {
        return invokeMethod(method);
    }

    /** Returns a new builder for this message type. */
    public final Object createBuilder() {
        // Code 5 asks for a builder, while GeneratedBuilder uses code 4 for a fresh instance.
        return invokeMethod(5);
    }
}

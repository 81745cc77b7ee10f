/*
 * Abstract LiteMessage subtype whose helper registers a default instance with LiteMessage.
 */
package unnamed;

public abstract class BaseMessage extends LiteMessage {
    public static void registerDefaultInstance(Class cls, BaseMessage defaultInstance) {
        LiteMessage.registerDefault(cls, defaultInstance);
    }
}

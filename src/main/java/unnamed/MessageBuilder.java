/*
 * Builder bound to a LiteMessage that adds nothing to what GeneratedBuilder does with it.
 */
package unnamed;

public final class MessageBuilder extends GeneratedBuilder {
    public MessageBuilder(LiteMessage liteMessage) {
        super(liteMessage);
    }
}

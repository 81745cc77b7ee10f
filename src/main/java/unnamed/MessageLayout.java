/*
 * RawMessageInfo subclass that passes its three arguments unchanged to the base.
 */
package unnamed;

public final class MessageLayout extends RawMessageInfo {
    public MessageLayout(LiteMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}

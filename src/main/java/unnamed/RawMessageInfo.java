/*
 * Immutable record of a message's default instance, its field layout as a string and the objects
 * that layout refers to; all three are set once in the constructor.
 */
package unnamed;

/** Raw message info: the default instance, the encoded field layout and its objects. */
public class RawMessageInfo {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

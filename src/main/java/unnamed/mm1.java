package unnamed;

/** Raw message info: the default instance, the encoded field layout and its objects. */
public class mm1 {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public mm1(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

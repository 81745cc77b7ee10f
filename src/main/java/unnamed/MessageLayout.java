package unnamed;

public final class MessageLayout extends mm1 {
    public MessageLayout(LiteMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}

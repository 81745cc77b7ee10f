package unnamed;

public final class MessageSchemaInfo extends mm1 {
    public MessageSchemaInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}

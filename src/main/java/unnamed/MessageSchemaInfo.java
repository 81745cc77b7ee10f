/*
 * Adds nothing to RawMessageInfo; its constructor forwards every argument unchanged.
 */
package unnamed;

public final class MessageSchemaInfo extends RawMessageInfo {
    public MessageSchemaInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}

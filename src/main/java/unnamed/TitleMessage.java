/*
 * A message type with title and subtitle fields and one shared default instance, built and
 * registered in the static block before any other use. dynamicMethod answers numbered requests: 1
 * gives byte 1, 3 gives schema info on the default instance, 4 a new empty message, 5 a
 * ProtoWrapper over the default and 6 the default itself. Request 2 and any other number throw.
 */
package unnamed;

public final class TitleMessage extends LiteMessage {
    private static final TitleMessage DEFAULT_INSTANCE;
    private int bitField;
    private String title = "";
    private String subtitle = "";

    static {
        TitleMessage defaultInstance = new TitleMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(TitleMessage.class, defaultInstance);
    }

    @Override // unnamed.LiteMessage
    public final Object dynamicMethod(int i) {
        // The switch uses i - 1, so request number 1 lands on case 0.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                TitleMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objArr);
            case 1:
            default:
                throw null;
            case 3:
                return new TitleMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final String getTitle() {
        return this.title;
    }
}

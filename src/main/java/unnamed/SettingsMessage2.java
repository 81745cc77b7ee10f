package unnamed;

public final class SettingsMessage2 extends LiteMessage {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private String title = "";
    private String subtitle = "";

    static {
        SettingsMessage2 defaultInstance = new SettingsMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(SettingsMessage2.class, defaultInstance);
    }

    @Override // unnamed.LiteMessage
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                SettingsMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objArr);
            case 1:
            default:
                throw null;
            case 3:
                return new SettingsMessage2();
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

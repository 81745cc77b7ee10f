/*
 * Protobuf-lite message with two string fields, both defaulting to the empty string and read only
 * through getters; its default instance is registered when the class loads.
 */
package unnamed;

public final class TwoStringMessage extends GeneratedLiteMessage {
    private static final TwoStringMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String first_ = "";
    private String second_ = "";

    static {
        TwoStringMessage defaultInstance = new TwoStringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedLiteMessage.registerDefaultInstance(TwoStringMessage.class, defaultInstance);
    }

    @Override
    public final Object invokeMethod(int i) {
        // The argument is shifted down by one: 1 gives the memoized byte, 3 the schema, 4 a new
        // instance, 5 a builder and 6 the default instance; any other value throws
        // NullPointerException.
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (ordinal == 3) {
            return new TwoStringMessage();
        }
        if (ordinal == 4) {
            return new MessageBuilder(TwoStringMessage.DEFAULT_INSTANCE);
        }
        if (ordinal != 5) {
            throw null;
        }
        return TwoStringMessage.DEFAULT_INSTANCE;
    }

    public final String getFirst() {
        return this.first_;
    }

    public final String getSecond() {
        return this.second_;
    }
}

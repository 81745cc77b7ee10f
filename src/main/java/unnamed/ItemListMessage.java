/*
 * Protobuf-lite message holding a status enum that defaults to 1 and a repeated list of
 * ItemMessage; its default instance is registered when the class loads.
 */
package unnamed;

public final class ItemListMessage extends GeneratedLiteMessage {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int status_ = 1;
    private RepeatedField items_ = ProtobufArrayList.EMPTY_LIST;

    static {
        ItemListMessage defaultInstance = new ItemListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedLiteMessage.registerDefaultInstance(ItemListMessage.class, defaultInstance);
    }

    @Override
    public final Object invokeMethod(int i) {
        // The argument is shifted down by one: 1 gives the memoized byte 1, 3 the schema, 4 a new
        // empty message, 5 a builder over the default and 6 the default instance; any other value
        // throws NullPointerException.
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumRangeVerifier.ITEM_LIST_STATUS, "", ItemMessage.class});
        }
        if (ordinal == 3) {
            return new ItemListMessage();
        }
        if (ordinal == 4) {
            return new MessageBuilder(ItemListMessage.DEFAULT_INSTANCE);
        }
        if (ordinal != 5) {
            throw null;
        }
        return ItemListMessage.DEFAULT_INSTANCE;
    }
}

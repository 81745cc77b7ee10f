package unnamed;

public final class ItemListMessage extends bl1 {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int status_ = 1;
    private jl1 items_ = lm1.n;

    static {
        ItemListMessage defaultInstance = new ItemListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        bl1.k(ItemListMessage.class, defaultInstance);
    }

    @Override
    public final Object m(int i) {
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new mm1(DEFAULT_INSTANCE, "", new Object[]{"", "", ae1.k, "", tg1.class});
        }
        if (ordinal == 3) {
            return new ItemListMessage();
        }
        if (ordinal == 4) {
            return new zd1(ItemListMessage.DEFAULT_INSTANCE);
        }
        if (ordinal != 5) {
            throw null;
        }
        return ItemListMessage.DEFAULT_INSTANCE;
    }
}

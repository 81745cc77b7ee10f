/*
 * Protobuf-lite message with two enum fields, track type and level, stored as raw numbers and
 * exposed through one-based accessors. The setters store the value minus one and set a presence
 * bit. The getters map the raw number back and return 1 for any raw number they do not recognise.
 */
package unnamed;

public final class TrackDescriptor extends GeneratedLiteMessage {
    private static final TrackDescriptor DEFAULT_INSTANCE;
    private int bitField0_;
    private int trackType_;
    private int level_;

    static {
        TrackDescriptor defaultInstance = new TrackDescriptor();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedLiteMessage.registerDefaultInstance(TrackDescriptor.class, defaultInstance);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object invokeMethod(int i) {
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumRangeVerifier.TRACK_TYPE, "", EnumRangeVerifier.TRACK_LEVEL});
        }
        if (ordinal == 3) {
            return new TrackDescriptor();
        }
        if (ordinal == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        if (ordinal != 5) {
            throw null;
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Raw values 0 to 4 map to 1 to 5, and any other raw value, such as 7, yields 0 and then reads
     * as 1. For example, setTrackType(3) stores 2 and this returns 3.
     */
    public final int getTrackType() {
        int trackType = this.trackType_;
        int result = 1;
        int fallback = 5;
        if (trackType != 0) {
            if (trackType != 1) {
                if (trackType != 2) {
                    if (trackType != 3) {
                        if (trackType != 4) {
                            fallback = 0;
                        }
                        result = fallback;
                    } else {
                        result = 4;
                    }
                } else {
                    result = 3;
                }
            } else {
                result = 2;
            }
        }
        return result == 0 ? 1 : result;
    }

    /**
     * Raw values 0, 1 and 2 map to 1, 2 and 3, and any other raw value reads as 1.
     */
    public final int getLevel() {
        int level = this.level_;
        int result = 1;
        int fallback = 3;
        if (level != 0) {
            if (level != 1) {
                if (level != 2) {
                    fallback = 0;
                }
                result = fallback;
            } else {
                result = 2;
            }
        }
        return result == 0 ? 1 : result;
    }

    public final void setTrackType(int i) {
        this.trackType_ = i - 1;
        // Bit 1 marks the track type as set, and setLevel uses bit 2.
        this.bitField0_ |= 1;
    }

    public final void setLevel(int i) {
        this.level_ = i - 1;
        this.bitField0_ |= 2;
    }
}

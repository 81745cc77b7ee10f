/*
 * Holds three enum-like settings as a lite message. Each setter stores a zero-based code and sets
 * one presence bit, and each getter turns the stored code back into a one-based value. The static
 * block creates and registers a single default instance, which newBuilder(), getDefaultInstance()
 * and invokeMethod() hand out or build from.
 */
package unnamed;

public final class EncodingSettings extends GeneratedLiteMessage {
    private int channelType_;
    /**
     * Presence mask: setSourceType sets bit 1, setQuality bit 2 and setChannelType bit 4; nothing
     * here clears a bit.
     */
    private int presenceBits;
    private int quality_;
    private int sourceType_;


    private static final EncodingSettings DEFAULT_INSTANCE;

    static {
        EncodingSettings settings = new EncodingSettings();
        DEFAULT_INSTANCE = settings;
        GeneratedLiteMessage.registerDefaultInstance(EncodingSettings.class, settings);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EncodingSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final Object invokeMethod(int i22) {

        // Request codes are shifted down by one, so code 1 returns the byte 1, 3 the message info,
        // 4 a new instance, 5 a new builder and 6 the default instance; code 2 and any other code
        // reach the throw below.
        int methodToInvoke = i22 - 1;
        switch (methodToInvoke) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                break;
            case 2:
                Object[] objArr = {"", "", EnumRangeVerifier.SOURCE_TYPE, "", EnumRangeVerifier.QUALITY, "", EnumRangeVerifier.CHANNEL_TYPE};


                EncodingSettings defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);

            case 3:

                return new EncodingSettings();
            case 4:

                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:

                return DEFAULT_INSTANCE;
        }

        throw null;
    }

    public final int getQuality() {
        int c = QualityCodes.fromCode(this.quality_);

        // A fromCode result of 0 is replaced by 1, so callers never see 0.
        if (c == 0) {
            c = 1;
        }

        return c;
    }


    public final void setQuality(int i) {
        this.quality_ = QualityCodes.toCode(i);

        this.presenceBits |= 2;
    }

    public final int getSourceType() {
        int i;
        // Stored codes 0 to 4 map to 1 to 5, and anything else gives 0 and then 1; for example,
        // setSourceType(3) stores 2 and reads back as 3, while setSourceType(0) stores -1 and
        // reads back as 1.
        switch (this.sourceType_) {

            case 0:

                i = 1;
                break;

            case 1:

                i = 2;
                break;

            case 2:

                i = 3;
                break;

            case 3:

                i = 4;
                break;

            case 4:

                i = 5;
                break;

            default:

                i = 0;
                break;
        }

        if (i == 0) {
            i = 1;
        }

        return i;
    }

    public final int getChannelType() {
        int i;
        // Same scheme with six values: codes 0 to 5 map to 1 to 6, and any other code ends as 1.
        switch (this.channelType_) {

            case 0:

                i = 1;
                break;

            case 1:

                i = 2;
                break;

            case 2:

                i = 3;
                break;

            case 3:

                i = 4;
                break;

            case 4:

                i = 5;
                break;

            case 5:

                i = 6;
                break;

            default:

                i = 0;
                break;
        }


        if (i == 0) {
            i = 1;
        }

        return i;
    }

    public final void setSourceType(int i) {

        this.sourceType_ = i - 1;
        this.presenceBits |= 1;
    }

    public final void setChannelType(int i) {

        this.channelType_ = i - 1;
        this.presenceBits |= 4;
    }



}

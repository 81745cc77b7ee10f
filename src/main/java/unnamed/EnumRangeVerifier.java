/*
 * Protobuf enum verifiers, each accepting the numbers from 0 to a fixed maximum. One shared
 * instance is kept per enum field.
 */
package unnamed;

import com.google.protobuf.Internal;

/** Enum verifiers of the generated messages: a stored number is valid from 0 up to max. */
public final class EnumRangeVerifier implements Internal.EnumVerifier {
    /**
     * max is inclusive, so 4 accepts five numbers, 0 through 4.
     */
    public static final EnumRangeVerifier TRACK_TYPE = new EnumRangeVerifier(4);
    public static final EnumRangeVerifier TRACK_LEVEL = new EnumRangeVerifier(2);
    public static final EnumRangeVerifier ITEM_LIST_STATUS = new EnumRangeVerifier(4);
    public static final EnumRangeVerifier QUALITY = new EnumRangeVerifier(4);
    public static final EnumRangeVerifier CHANNEL_TYPE = new EnumRangeVerifier(5);
    public static final EnumRangeVerifier SOURCE_TYPE = new EnumRangeVerifier(4);
    public final int max;

    public EnumRangeVerifier(int max) {
        this.max = max;
    }

    @Override
    public final boolean isInRange(int number) {
        // With max 2, the numbers 0, 1 and 2 pass, while 3 and -1 fail; negative numbers never
        // pass.
        return number >= 0 && number <= this.max;
    }
}

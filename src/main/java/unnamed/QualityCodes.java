package unnamed;

/** Converts between stored enum codes (from 0) and enum numbers (from 1, 0 for unknown). */
public final class QualityCodes {
    /**
     * Example: code 2, if in range, gives 3; an out-of-range code gives 0.
     */
    public static int fromCode(int code) {
        return EnumRangeVerifier.QUALITY.isInRange(code) ? code + 1 : 0;
    }

    public static int toCode(int number) {
        if (number == 0) {
            // throw null raises a NullPointerException, so 0 has no code; number 3 gives code 2.
            throw null;
        }
        return number - 1;
    }
}

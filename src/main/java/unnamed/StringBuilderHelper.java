/*
 * Small text builders, plus Gson lookups that take enum constants by a 1-based number.
 */
package unnamed;

public final class StringBuilderHelper {
    /** prefix, the number, then suffix. */
    public static String surround(int value, String prefix, String suffix) {
        // surround(3, "[", "]") gives "[3]"; a null prefix or suffix becomes "null".
        return prefix + value + suffix;
    }

    /** Appends the number, then suffix, and returns the builder's text ("1080" + "p"). */
    public static String appendAndBuild(StringBuilder sb, String suffix, int value) {
        // Changes the builder passed in, which keeps the appended text after the call.
        return sb.append(value).append(suffix).toString();
    }

    /** A builder holding first followed by second, to append more to. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** prefix followed by the number. */
    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    /** Reads a number by the ToNumberPolicy numbered policy (ordinal + 1; 1 reads a double). */
    public static java.io.Serializable readNumber(int policy, JsonReader reader) {
        try {
            // policy 1 takes the first ToNumberPolicy constant, and 0 or a number above the
            // constant count throws ArrayIndexOutOfBoundsException. An IOException from reading is
            // rethrown unchecked.
            return (java.io.Serializable) com.google.gson.ToNumberPolicy.values()[policy - 1].readNumber(reader.reader());
        } catch (java.io.IOException e) {
            throw JsonReader.unchecked(e);
        }
    }

    /** The name of a token numbered JsonToken ordinal + 1. */
    public static String tokenName(int token) {
        // The same 1-based rule applies: token 1 is the first JsonToken constant.
        return com.google.gson.stream.JsonToken.values()[token - 1].name();
    }
}

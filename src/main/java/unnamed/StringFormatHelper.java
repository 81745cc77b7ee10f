/*
 * Joins three strings through one StringBuilder; the three String overloads are one operation
 * under three names.
 */
package unnamed;

/** Three-part string joins. */
public final class StringFormatHelper {
    /**
     * Appends to the builder passed in, so its earlier text leads the result: a builder holding
     * "x", given "a", "b" and "c", gives "xabc".
     */
    public static String concat(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String concat(String first, String second, String third) {
        return concat(new StringBuilder(), first, second, third);
    }

    public static String format(String first, String second, String third) {
        return concat(new StringBuilder(), first, second, third);
    }

    public static String join(String first, String second, String third) {
        return concat(new StringBuilder(), first, second, third);
    }

    /** The switch index of a token numbered JsonToken ordinal + 1: its ordinal. */
    public static int indexOf(int token) {
        // There is no range check, so 0 gives -1.
        return token - 1;
    }
}

/*
 * Builds a message around an index and a size.
 */
package unnamed;

public final class ErrorFormatter {
    /** Returns prefix + index + middle + size; capacity is the length of the two fixed texts. */
    public static String format(int size, int index, byte capacity, String prefix, String middle) {
        // The 22 extra characters cover the two ints, which are at most 11 characters each, such
        // as -2147483648. The builder still grows if capacity is too small.
        StringBuilder sb = new StringBuilder(capacity + 22);
        sb.append(prefix);
        sb.append(index);
        sb.append(middle);
        sb.append(size);
        return sb.toString();
    }
}

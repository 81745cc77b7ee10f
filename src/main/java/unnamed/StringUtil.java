/*
 * concat("S", 2L) gives "S2", and a null prefix gives "null2".
 */
package unnamed;

public final class StringUtil {
    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}

/*
 * Swaps the byte order of an int; for example, 0x01020304 becomes 0x04030201.
 */
package unnamed;

public final class ByteUtil {
    public static int reverseBytes(int value) {
        return Integer.reverseBytes(value);
    }
}

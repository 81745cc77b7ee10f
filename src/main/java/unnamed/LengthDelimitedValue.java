/*
 * Compares by content: two values whose byte arrays are equal are equal and hash alike.
 */
package unnamed;

import java.util.Arrays;

/** Length-delimited field value of an unknown field set. */
public final class LengthDelimitedValue {
    public final byte[] bytes;

    /**
     * The array is stored without copying, so changing it later changes the results of equals and
     * hashCode.
     */
    public LengthDelimitedValue(byte[] bytes) {
        this.bytes = bytes;
    }

    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof LengthDelimitedValue && Arrays.equals(this.bytes, ((LengthDelimitedValue) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}

/*
 * Boxes one byte in an immutable final field.
 */
package unnamed;

public final class ByteWrapper {
    public final byte value;

    public ByteWrapper(byte value) {
        this.value = value;
    }
}

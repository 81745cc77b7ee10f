/*
 * Byte string over one array, which is not copied. Reads index the array directly, and checkRange
 * validates a start..end span against a size.
 */
package unnamed;

/** Leaf byte string backed by a whole array. */
public class LiteralBytes extends ByteString.LeafByteString {
    public final byte[] bytes;

    public LiteralBytes(byte[] bytes) {
        // Calling getClass() on a null array throws NullPointerException here, at construction.
        bytes.getClass();
        this.bytes = bytes;
    }

    /** Checks that start..end lies within size and returns its length. */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        // One test covers every case, because OR-ing the four values is negative only if one of
        // them is. With start 2, end 5 and size 4, size - end is -1, so the end-index error is
        // thrown.
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    @Override
    public byte byteAt(int i) {
        // No range check here; a bad index throws ArrayIndexOutOfBoundsException from the array.
        return this.bytes[i];
    }

    public byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final void copyTo(byte[] target, int sourceOffset, int targetOffset, int length) {
        System.arraycopy(this.bytes, sourceOffset, target, targetOffset, length);
    }
}

/*
 * Defines the abstract byte sequence API of indexed reads and a size, with emptiness derived from
 * size alone. A leaf form adds a bulk copy of a chosen range into a caller's array.
 */
package unnamed;

/** Immutable byte sequence: either a leaf holding bytes or a rope joining two byte strings. */
public abstract class ByteString {
    public abstract byte byteAt(int i);

    public abstract int size();

    public final boolean isEmpty() {
        return size() == 0;
    }

    /** A byte string that holds its bytes itself, as opposed to a rope. */
    public abstract static class LeafByteString extends ByteString {
        public abstract void copyTo(byte[] target, int sourceOffset, int targetOffset, int length);
    }
}

/*
 * Joins two byte strings as one node, caching the lengths and the tree depth so that indexing
 * walks down into the correct half.
 */
package unnamed;

/** Concatenation of two byte strings without copying. */
public final class RopeByteString extends ByteString {
    public final ByteString left;
    public final ByteString right;
    public final int leftLength;
    public final int totalLength;
    public final int treeDepth;

    public RopeByteString(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.size();
        this.totalLength = this.leftLength + right.size();
        // Plain strings count as depth 0, so two plain halves give depth 1, and a rope joined with
        // a plain string gives one more than the rope.
        this.treeDepth = Math.max(depth(left), depth(right)) + 1;
    }

    private static int depth(ByteString byteString) {
        return byteString instanceof RopeByteString ? ((RopeByteString) byteString).treeDepth : 0;
    }

    @Override
    public final byte byteAt(int i) {
        if (i < 0 || i >= this.totalLength) {
            throw new ArrayIndexOutOfBoundsException("Index " + i + ", size " + this.totalLength);
        }
        // Example: left size 3 and right size 5; index 4 reads right at 1, and index 8 throws.
        return i < this.leftLength ? this.left.byteAt(i) : this.right.byteAt(i - this.leftLength);
    }

    @Override
    public final int size() {
        return this.totalLength;
    }
}

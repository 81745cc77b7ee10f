/*
 * Adds one field's share to a running serialized-message size.
 */
package unnamed;

public final class SizeComputer {
    /** Size of a length-delimited field: the varint of length, the bytes, the tag, plus total. */
    public static int accumulate(int length, int byteCount, int tagSize, int total) {
        return CodedOutput.computeTagSize(length) + byteCount + tagSize + total;
    }
}

/*
 * Exposes only the first length bytes of a wrapped array. byteAt checks the index against that
 * length, while internalByteAt reads without a check.
 */
package unnamed;

public final class ByteArraySlice extends LiteralBytes {
    public final int length;

    public ByteArraySlice(byte[] bArr, int i) {
        super(bArr);
        LiteralBytes.checkRange(0, i, bArr.length);
        this.length = i;
    }

    @Override
    public final byte byteAt(int i) {
        int i2 = this.length;
        // One sign test covers both bounds. With length 5, index 5 gives (5-6)|5 = -1 and index -1
        // gives a negative OR, so both fall through to the errors.
        if (((i2 - (i + 1)) | i) >= 0) {
            return this.bytes[i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException("Index < 0: " + i);
        }
        StringBuilder sb = new StringBuilder(18);
        sb.append("Index > length: ");
        sb.append(i);
        sb.append(", ");
        sb.append(i2);
        throw new ArrayIndexOutOfBoundsException(sb.toString());
    }

    @Override
    public final byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final int size() {
        return this.length;
    }
}

package unnamed;

import java.util.Arrays;

/** Length-delimited field value of an unknown field set. */
public final class ByteString2 {
    public final byte[] bytes;

    public ByteString2(byte[] bytes) {
        this.bytes = bytes;
    }

    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ByteString2 && Arrays.equals(this.bytes, ((ByteString2) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}

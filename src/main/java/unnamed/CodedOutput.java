/*
 * Encodes protobuf fields straight into a caller-supplied array. Each field write emits a tag,
 * which is the field number shifted left three bits ORed with the wire type, and then the value as
 * a varint, as little-endian fixed bytes, or as length-prefixed bytes. Every byte goes through
 * writeByte, which enforces limit. A write that runs out of space leaves its earlier bytes in
 * place and position where it stopped.
 */
package unnamed;

/** Writes protobuf wire format into a fixed array; position is the number of bytes written. */
public final class CodedOutput {
    public final byte[] buffer;
    public final int limit;
    public int position;

    /**
     * Writing starts at index 0 and stops at length, so length must not exceed buffer.length.
     */
    public CodedOutput(byte[] buffer, int length) {
        this.buffer = buffer;
        this.limit = length;
    }

    /** Size of value as a varint (the callers pass a tag already shifted left by three). */
    public static int computeTagSize(int value) {
        return com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(value);
    }

    /**
     * Number of bytes writeRawVarint64 would emit. For example, any value below 128 takes 1 byte.
     */
    public static int computeUInt64Size(long value) {
        return com.google.protobuf.CodedOutputStream.computeUInt64SizeNoTag(value);
    }

    private void writeByte(int value) throws CodedException {
        if (this.position >= this.limit) {
            throw new CodedException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        this.buffer[this.position++] = (byte) value;
    }

    public final void writeRawVarint32(int value) throws CodedException {
        // Masking to unsigned caps a negative int at five bytes. For example, -1 becomes
        // 0xFFFFFFFF and encodes as FF FF FF FF 0F.
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    private void writeRawVarint64(long value) throws CodedException {
        // Emits seven bits per byte, lowest group first, and sets the high bit while more bytes
        // follow. For example, 300 encodes as AC 02.
        while ((value & ~0x7FL) != 0) {
            writeByte(((int) value & 0x7F) | 0x80);
            // The shift is unsigned, so a negative long ends after ten bytes and does not loop
            // forever.
            value >>>= 7;
        }
        writeByte((int) value);
    }

    public final void writeTag(int fieldNumber, int wireType) throws CodedException {
        // For example, field 1 with wire type 0 gives the tag byte 0x08.
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public final void writeUInt64(int fieldNumber, long value) throws CodedException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws CodedException {
        writeTag(fieldNumber, 1);
        // Little-endian, lowest byte first; writeByte keeps only the low eight bits of each
        // shifted value.
        for (int i = 0; i < 8; i++) {
            writeByte((int) (value >>> (i * 8)));
        }
    }

    public final void writeFixed32(int fieldNumber, int value) throws CodedException {
        writeTag(fieldNumber, 5);
        for (int i = 0; i < 4; i++) {
            writeByte(value >>> (i * 8));
        }
    }

    /** Writes the length as a varint, then the bytes. */
    public final void writeBytes(LengthDelimitedValue bytes) throws CodedException {
        // Writes the length as an unsigned varint, for example prefix 03 for three bytes. No tag
        // is written here, so the caller writes it first.
        writeRawVarint32(bytes.size());
        for (byte b : bytes.bytes) {
            writeByte(b);
        }
    }
}

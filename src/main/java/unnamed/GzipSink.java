/*
 * Sink that gzip-compresses everything written to it: the constructor writes the header, write
 * runs each chunk through a CRC32 and then a raw Deflater, and close finishes compression and
 * appends the CRC and input length as the trailer. All output passes through one RealBufferedSink,
 * so the parts come out in order.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.Segment;
import okio.Sink;
import okio.Timeout;

public final class GzipSink implements Sink {
    public final CRC32 crc;
    public boolean closed;
    public final Deflater deflater;
    public final DeflaterSink deflaterSink;
    public final RealBufferedSink sink;

    public GzipSink(RawSink sink) {
        RealBufferedSink realBufferedSink = new RealBufferedSink(sink);
        this.sink = realBufferedSink;
        // nowrap true produces raw deflate with no zlib header or checksum, since gzip supplies
        // its own framing.
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        this.deflater = deflater;
        this.deflaterSink = new DeflaterSink(realBufferedSink, deflater);
        CRC32 crc32 = new CRC32();
        this.crc = crc32;
        // gzip header: magic, compression method, flags, mtime, extra flags, OS
        Buffer buffer = realBufferedSink.buffer;
        // The fields add up to 10 bytes, all zero after the method byte, so no optional header
        // sections follow.
        buffer.writeShort(8075);
        buffer.writeByte(8);
        buffer.writeByte(0);
        buffer.writeInt(0);
        buffer.writeByte(0);
        buffer.writeByte(0);
    }

    @Override
    public void close() {
        try {
            Deflater deflater = this.deflater;
            RealBufferedSink sink = this.sink;
            Buffer buffer = sink.buffer;
            // A second close is a no-op because closed is set on the first call, even if that call
            // failed.
            if (!this.closed) {
                Throwable thrown;
                try {
                    DeflaterSink deflaterSink = this.deflaterSink;
                    // Compression must be finished first so all pending compressed output is
                    // written before the trailer.
                    deflaterSink.finishDeflate$okio();
                    int crcValue = (int) this.crc.getValue();
                    if (sink.closed) {
                        throw new IllegalStateException("closed");
                    }
                    // gzip stores trailer fields little-endian while writeInt is big-endian, hence
                    // the byte reversal.
                    buffer.writeInt(ByteUtil.reverseBytes(crcValue));
                    sink.emitBuffered();
                    // The int cast keeps the low 32 bits, which is the input size modulo 2^32 that
                    // gzip expects; for 5,000,000,000 bytes it writes 705,032,704.
                    int bytesRead = (int) deflater.getBytesRead();
                    if (sink.closed) {
                        throw new IllegalStateException("closed");
                    }
                    buffer.writeInt(ByteUtil.reverseBytes(bytesRead));
                    sink.emitBuffered();
                    thrown = null;
                } catch (Throwable th) {
                    thrown = th;
                }
                // The deflater and the underlying sink are released even if writing the trailer
                // failed, and only the first failure is rethrown.
                try {
                    deflater.end();
                } catch (Throwable th2) {
                    if (thrown == null) {
                        thrown = th2;
                    }
                }
                try {
                    sink.close();
                } catch (Throwable th3) {
                    if (thrown == null) {
                        thrown = th3;
                    }
                }
                this.closed = true;
                if (thrown != null) {
                    throw thrown;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void flush() throws IOException {
        this.deflaterSink.flush();
    }

    @Override
    public Timeout timeout() {
        return this.sink.sink.timeout();
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Negative counts are rejected, and zero returns before source is touched.
        if (byteCount < 0) {
            Assertions.throwIllegalArgument(StringUtil.concat("byteCount < 0: ", byteCount));
            return;
        }
        if (byteCount == 0) {
            return;
        }
        Segment head = source.head;
        if (head == null) {
            throw new NullPointerException();
        }
        long bytesToGo = byteCount;
        while (bytesToGo > 0) {
            // The CRC is taken before deflaterSink.write consumes source. Example: byteCount 10
            // over segments holding 6 and 8 readable bytes hashes 6 bytes, then 4.
            int toHash = (int) Math.min(bytesToGo, head.limit - head.pos);
            this.crc.update(head.data, head.pos, toHash);
            bytesToGo -= (long) toHash;
            head = head.next;
            if (head == null) {
                throw new NullPointerException();
            }
        }
        this.deflaterSink.write(source, byteCount);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

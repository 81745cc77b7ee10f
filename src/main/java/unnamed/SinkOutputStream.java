/*
 * Adapts a RealBufferedSink to OutputStream by passing each call straight on; mode is kept but not
 * read.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** An OutputStream that writes into a buffered sink. */
public final class SinkOutputStream extends OutputStream {
    public final RealBufferedSink sink;
    public final byte mode;

    public SinkOutputStream(RealBufferedSink sink, byte mode) {
        this.sink = sink;
        this.mode = mode;
    }

    @Override
    public void write(int b) {
        // The cast keeps only the low 8 bits of b, as OutputStream.write(int) requires.
        sink.writeByte((byte) b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        sink.write(data, offset, byteCount);
    }

    @Override
    public void flush() throws IOException {
        // Flushing a closed sink does nothing.
        if (!sink.closed) {
            sink.flush();
        }
    }

    @Override
    public void close() {
        sink.close();
    }

    @Override
    public String toString() {
        // The sink's own text with ".outputStream()" appended.
        return sink + ".outputStream()";
    }
}

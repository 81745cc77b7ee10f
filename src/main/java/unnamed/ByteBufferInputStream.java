/*
 * InputStream over a ByteBuffer that is not copied. Every read, skip or reset moves the buffer's
 * own position, which the caller sees too. mark stores the current position, reset returns to it,
 * and available is the buffer's remaining count.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads the remaining bytes of a ByteBuffer. */
public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer byteBuffer;
    /**
     * -1 means no mark has been set yet.
     */
    public int markPos = -1;

    public ByteBufferInputStream(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    @Override
    public int available() {
        return byteBuffer.remaining();
    }

    @Override
    public int read() {
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Masking turns a byte such as 0xFF into 255, so a data byte is never mistaken for the -1
        // end marker.
        return byteBuffer.get() & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Reads fewer bytes than asked when fewer remain. With 10 left and 64 requested, this
        // copies 10 and returns 10.
        int toRead = Math.min(byteCount, available());
        byteBuffer.get(buffer, byteOffset, toRead);
        return toRead;
    }

    @Override
    public synchronized void mark(int readLimit) {
        // readLimit is ignored. The mark stays valid however far the stream reads, and several
        // resets return to the same spot.
        markPos = byteBuffer.position();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void reset() {
        if (markPos == -1) {
            throw new IllegalStateException("Cannot reset to unset mark position");
        }
        byteBuffer.position(markPos);
    }

    @Override
    public long skip(long byteCount) {
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // With 5 bytes left and a request to skip 8, this skips 5 and returns 5. The int cast
        // holds because the value never exceeds remaining().
        long toSkip = Math.min(byteCount, available());
        byteBuffer.position((int) (byteBuffer.position() + toSkip));
        return toSkip;
    }
}

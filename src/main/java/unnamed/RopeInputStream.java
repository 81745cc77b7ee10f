/*
 * Reads a RopeByteString as an InputStream by walking its leaf chunks in order through a
 * ByteStringIterator. The absolute position is bytesBeforeChunk plus chunkOffset. advanceChunk
 * moves on only when the current leaf is used up, and copyInto does the chunked copying behind
 * bulk read, skip and reset. mark saves the position, and reset rebuilds the iterator from the
 * start and skips forward to it.
 */
package unnamed;

import java.io.InputStream;

public final class RopeInputStream extends InputStream {
    /**
     * Starts at 0, so calling reset without an earlier mark rewinds to the beginning.
     */
    public int markPosition;
    public final RopeByteString rope;
    public ByteStringIterator chunks;
    /**
     * Becomes null once every chunk is consumed, which is how read and copyInto detect the end of
     * the stream.
     */
    public ByteString.LeafByteString currentChunk;
    public int currentChunkSize;
    public int chunkOffset;
    public int bytesBeforeChunk;

    public RopeInputStream(RopeByteString rope) {
        this.rope = rope;
        this.chunks = new ByteStringIterator(rope);
        this.currentChunk = this.chunks.next();
        this.currentChunkSize = this.currentChunk.size();
        this.chunkOffset = 0;
        this.bytesBeforeChunk = 0;
    }

    @Override
    public final int available() {
        int position = this.bytesBeforeChunk + this.chunkOffset;
        return this.rope.totalLength - position;
    }

    public final void advanceChunk() {
        if (this.currentChunk != null) {
            int offset = this.chunkOffset;
            int chunkSize = this.currentChunkSize;
            if (offset == chunkSize) {
                this.bytesBeforeChunk += chunkSize;
                this.chunkOffset = 0;

                if (this.chunks.hasNext()) {
                    this.currentChunk = this.chunks.next();
                    this.currentChunkSize = this.currentChunk.size();
                } else {
                    this.currentChunk = null;
                    this.currentChunkSize = 0;
                }
            }
        }
    }

    /**
     * Copies up to length bytes across chunk boundaries and returns the number copied. Example:
     * with chunks of 5 and 3 bytes, position 4 and length 6, it copies 1 byte, moves on, copies 3,
     * reaches the end and returns 4.
     */
    public final int copyInto(byte[] targetBuffer, int offset, int length) {
        int remainingToCopy = length;
        while (remainingToCopy > 0) {
            advanceChunk();

            if (this.currentChunk == null) {
                break;
            }

            int bytesLeftInChunk = this.currentChunkSize - this.chunkOffset;
            int bytesToCopy = Math.min(bytesLeftInChunk, remainingToCopy);

            // A null buffer only advances the position
            if (targetBuffer != null) {
                this.currentChunk.copyTo(targetBuffer, this.chunkOffset, offset, bytesToCopy);
                offset += bytesToCopy;
            }

            this.chunkOffset += bytesToCopy;
            remainingToCopy -= bytesToCopy;
        }
        return length - remainingToCopy;
    }

    @Override
    public final void mark(int readlimit) {
        this.markPosition = this.bytesBeforeChunk + this.chunkOffset;
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        advanceChunk();
        if (this.currentChunk == null) {
            return -1;
        }
        // Masking with 255 maps the signed byte to 0 to 255, which keeps -1 free to mean end of
        // stream.
        return this.currentChunk.byteAt(this.chunkOffset++) & 255;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        b.getClass();

        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        int bytesCopied = copyInto(b, off, len);
        // A zero-length request returns 0 while bytes remain and -1 at the end. Any other request
        // that copies nothing has hit the end and returns -1.
        if (bytesCopied == 0) {
            if (len <= 0) {
                int position = this.bytesBeforeChunk + this.chunkOffset;
                if (this.rope.totalLength - position != 0) {
                    return bytesCopied;
                }
            }
            return -1;
        }
        return bytesCopied;
    }

    @Override
    public final synchronized void reset() {
        this.chunks = new ByteStringIterator(this.rope);
        this.currentChunk = this.chunks.next();
        this.currentChunkSize = this.currentChunk.size();
        this.chunkOffset = 0;
        this.bytesBeforeChunk = 0;
        copyInto(null, 0, this.markPosition);
    }

    @Override
    public final long skip(long n) {
        if (n < 0) {
            throw new IndexOutOfBoundsException();
        }
        // copyInto takes an int, so larger counts are clamped, and the result can be smaller than
        // n near the end.
        long bytesToSkip = n > Integer.MAX_VALUE ? Integer.MAX_VALUE : n;
        return copyInto(null, 0, (int) bytesToSkip);
    }
}

/*
 * Rewindable stream whose buffer is borrowed from a pool, for callers that read ahead, reset to a
 * mark and then give the buffer back with release.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A buffered stream that can go back to its mark; its buffer is borrowed from a pool. */
public final class RewindableStream extends BufferedInputStream {
    private final ByteArrayPool pool;

    public RewindableStream(InputStream in, ByteArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        // The size-1 buffer set up by the constructor is replaced with a pooled 64 KiB one.
        this.buf = (byte[]) pool.get(byte[].class, 65536);
    }

    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            // A lost mark becomes an unchecked exception, so callers of reset need no IOException
            // handling.
            throw new IllegalStateException(e);
        }
    }

    /** Gives the buffer back to the pool; the stream cannot be read afterwards. */
    public synchronized void release() {
        // The null check makes a second release a no-op instead of returning the array to the pool
        // twice.
        if (this.buf != null) {
            this.pool.put(this.buf);
            this.buf = null;
        }
    }
}

/*
 * Forwards every stream call to a MarkableInputStream. The single-byte read, both array reads and
 * skip store any IOException in lastException before rethrowing it, so a caller can inspect the
 * failure afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * An InputStream that delegates all method calls to an underlying
 * {@link MarkableInputStream} and remembers the last IOException thrown by a read or skip.
 */
public final class DelegatingInputStream extends InputStream {
    public static final ArrayDeque POOL;

    public MarkableInputStream delegate;
    /**
     * Holds only the most recent failure; a later successful read does not clear it, and close,
     * available, mark and reset never set it.
     */
    public IOException lastException;

    public final void close() throws IOException {
        this.delegate.close();
    }

    public final void mark(int readLimit) {
        this.delegate.mark(readLimit);
    }

    public final boolean markSupported() {
        // The getClass call throws NullPointerException when no delegate is set; otherwise mark
        // support is reported as true without asking the delegate.
        this.delegate.getClass();
        return true;
    }

    public final int read() throws IOException {
        try {
            return this.delegate.read();
        } catch (IOException e) {
            this.lastException = e;
            throw e;
        }
    }

    public final synchronized void reset() {
        this.delegate.reset();
    }

    public final long skip(long byteCount) throws IOException {
        try {
            return this.delegate.skip(byteCount);
        } catch (IOException e) {
            this.lastException = e;
            throw e;
        }
    }

    public final int read(byte[] b) throws IOException {
        try {
            return this.delegate.read(b);
        } catch (IOException e) {
            this.lastException = e;
            throw e;
        }
    }

    public final int read(byte[] b, int off, int len) throws IOException {
        try {
            return this.delegate.read(b, off, len);
        } catch (IOException e) {
            this.lastException = e;
            throw e;
        }
    }

    public final int available() throws IOException {
        return this.delegate.available();
    }

    static {
        POOL = new ArrayDeque(0);
    }
}

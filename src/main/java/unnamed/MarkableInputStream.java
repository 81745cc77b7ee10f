/*
 * Wraps any stream in a BufferedInputStream so callers can mark a point and return to it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A buffered stream that can go back to a mark; reset fails with IllegalStateException. */
public final class MarkableInputStream extends BufferedInputStream {
    public MarkableInputStream(InputStream in) {
        super(in);
    }

    @Override
    public synchronized void reset() {
        // The checked IOException, raised when the mark is gone or the stream is closed, is
        // rethrown unchecked with its message and cause kept.
        try {
            super.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}

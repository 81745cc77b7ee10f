package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * An input that reads from a delegate and fails when the delegate delivers a byte count other than
 * {@link #expectedLength}.
 */
public final class FixedLengthInput extends ForwardingSource {
    /**
     * If true, reads stop once {@link #expectedLength} bytes have been read.
     */
    public final boolean exactLength;
    public final long expectedLength;

    public long bytesRead;

    public FixedLengthInput(Source delegate, long expectedLength, boolean exactLength) {
        super(delegate);
        this.expectedLength = expectedLength;
        this.exactLength = exactLength;
    }

    /**
     * Counts bytes passed through, and throws IOException once more than expectedLength arrive or
     * the stream ends short. With exactLength, each read is capped at the remaining count and -1
     * is returned once the length is reached.
     */
    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        // Once over the limit, every later call reads zero bytes and throws again at the check.
        if (bytesRead > expectedLength) {
            byteCount = 0; // skip to the length check below
        } else if (exactLength) {
            long remaining = expectedLength - bytesRead;
            if (remaining == 0) {
                return -1;
            }
            // For example, with 100 expected, 90 read and 8192 requested, only 10 bytes are asked
            // for.
            byteCount = Math.min(byteCount, remaining);
        }

        long read = super.read(sink, byteCount);
        if (read != -1) {
            bytesRead += read;
        }

        // A short stream is detected only at end of input. Too many bytes are detected on the read
        // that crosses the limit.
        if ((bytesRead < expectedLength && read == -1) || bytesRead > expectedLength) {
            // Fewer bytes than expected at the end of the stream, or more bytes than expected.
            if (read > 0 && bytesRead > expectedLength) {
                // The source returned more bytes than were expected.
                // Shrink the buffer to exactly the size we expect.
                long excess = bytesRead - expectedLength;
                long originalSize = sink.size() - excess;
                Buffer truncatedSink = new Buffer();
                truncatedSink.writeAll(sink);
                sink.write(truncatedSink, originalSize);
                truncatedSink.clear();
            }
            throw new IOException("expected " + expectedLength + " bytes but got " + bytesRead);
        }

        return read;
    }
}

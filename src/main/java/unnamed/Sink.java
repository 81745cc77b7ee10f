/*
 * Callers can write to and close this sink without catching IOException.
 */
package unnamed;

import okio.Buffer;

/** An okio sink whose write and close throw no checked exception. */
public interface Sink extends okio.Sink {
    @Override
    void write(Buffer source, long byteCount);

    @Override
    void close();
}

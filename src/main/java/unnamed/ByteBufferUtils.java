/*
 * Keeps one process-wide slot, updated atomically, through which a scratch byte array can be
 * handed out and returned for reuse.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferUtils {
    /** A 16 KB temporary byte array kept for reuse. */
    public static final AtomicReference bufferRef = new AtomicReference();
}

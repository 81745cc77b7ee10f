/*
 * A checked IOException whose constructor always sets one fixed message.
 */
package unnamed;

import java.io.IOException;

/** The stream ended before the bytes asked for. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}

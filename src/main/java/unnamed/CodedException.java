/*
 * Checked IOException subtype carrying only a message; CodedOutput throws it when its array is
 * full.
 */
package unnamed;

import java.io.IOException;

/** Failure while writing or reading the protobuf wire format. */
public class CodedException extends IOException {
    public CodedException(String message) {
        super(message);
    }
}

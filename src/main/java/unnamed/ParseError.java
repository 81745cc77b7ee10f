/*
 * Carries only a message; all behavior comes from CodedException.
 */
package unnamed;

/** The bytes given to a schema do not form a valid message. */
public final class ParseError extends CodedException {
    public ParseError(String message) {
        super(message);
    }
}

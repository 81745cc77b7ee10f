/*
 * Takes no arguments; every instance reports the same fixed text.
 */
package unnamed;

/** A field tag carried a wire type that does not exist. */
public final class ParseException extends CodedException {
    public ParseException() {
        super("Protocol message tag had invalid wire type.");
    }
}

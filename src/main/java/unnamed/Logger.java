/*
 * Holds one static helper that turns a failure into an unchecked throw.
 */
package unnamed;

public class Logger {
    /** Reports a failure that should never happen by throwing it as unchecked. */
    public static void error(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}

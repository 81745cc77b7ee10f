/*
 * Wraps a cause in a RuntimeException and always throws it.
 */
package unnamed;

public final class ErrorUtils {
    public static void reportUnexpected(String message, Exception cause) {
        throw new RuntimeException(message, cause);
    }
}

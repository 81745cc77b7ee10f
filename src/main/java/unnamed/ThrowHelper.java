/*
 * Each method always throws, and the exception type carries the meaning: an unsupported change, an
 * illegal state with a message, or an AssertionError wrapping a cause.
 */
package unnamed;

public final class ThrowHelper {
    /** The object cannot be changed. */
    public static void fail() {
        throw new UnsupportedOperationException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Rethrows a failure that cannot happen as an AssertionError. */
    public static void throwAssertionError(Throwable cause) {
        throw new AssertionError(cause);
    }
}

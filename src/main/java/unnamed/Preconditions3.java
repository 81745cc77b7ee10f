package unnamed;

public final class Preconditions3 {
    /** The object cannot be changed. */
    public static void fail() {
        throw new UnsupportedOperationException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void checkState(String message) {
        throw new IllegalStateException(message);
    }

    /** Rethrows a failure that cannot happen as an AssertionError. */
    public static void h(Throwable cause) {
        throw new AssertionError(cause);
    }
}

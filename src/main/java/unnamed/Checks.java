/*
 * Holds small precondition helpers. checkArgument and checkNotEmpty throw
 * IllegalArgumentException, and fail always throws IllegalStateException. checkNotEmpty returns
 * its argument, so it can be used inline; it rejects null as well as an empty string.
 */
package unnamed;

public final class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static String checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

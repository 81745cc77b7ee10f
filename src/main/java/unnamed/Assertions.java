/*
 * Argument and state checks. The two check methods return their argument so they can wrap a value
 * inline; the others always throw.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class Assertions {
    public static String checkNotEmpty(String s) {
        // Both null and "" are rejected with the same message.
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void report(Throwable cause) {
        // The cause is kept inside the IllegalStateException for the stack trace.
        throw new IllegalStateException(cause);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}

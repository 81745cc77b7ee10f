/*
 * Two helpers that each always throw without a message, one IllegalArgumentException and one
 * NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class Failures {
    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}

/*
 * Turns a message into a thrown IndexOutOfBoundsException; fail never returns normally.
 */
package unnamed;

public final class IndexErrors {
    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}

package unnamed;

/**
 * Single helper that always throws ArithmeticException reporting index overflow.
 */
public final class CollectionErrors {
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}

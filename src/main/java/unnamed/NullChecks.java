/*
 * Throws NullPointerException on null, otherwise returns the same reference for chaining.
 */
package unnamed;

public final class NullChecks {
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}

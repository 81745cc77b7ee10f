/*
 * Holds one static access check whose body is empty, so it never throws.
 */
package unnamed;

public final class AccessFilters {
    /** No reflection access filters are registered, so every class is allowed. */
    public static void evaluate() {
    }
}

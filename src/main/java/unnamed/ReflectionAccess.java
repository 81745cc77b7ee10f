/*
 * Holds a single shared instance, created when the class loads.
 */
package unnamed;

public final class ReflectionAccess {
    public static final ReflectionAccess instance = new ReflectionAccess();
}

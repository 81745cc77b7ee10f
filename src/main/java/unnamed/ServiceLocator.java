/*
 * Looks up a registered component by its Class key.
 */
package unnamed;

/** Looks up a registered component by its type. */
public interface ServiceLocator {
    Object get(Class type);
}

/*
 * Builds one component; the container is passed in for any lookups it needs.
 */
package unnamed;

/** Creates a component from the container it is registered in. */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}

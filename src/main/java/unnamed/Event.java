/*
 * An empty interface that event objects implement to share a type.
 */
package unnamed;

public interface Event {
}

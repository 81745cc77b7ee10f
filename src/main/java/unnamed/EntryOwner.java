/*
 * Implementers provide one argument-free check that is run before a mutation.
 */
package unnamed;

/** The sorted map that owns its entries; checkMutable throws once the map is frozen. */
public interface EntryOwner {
    void checkMutable();
}

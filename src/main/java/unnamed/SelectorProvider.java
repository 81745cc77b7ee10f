/*
 * Maps an integer kind to the Selector to use for it.
 */
package unnamed;

/** Gives the selector to use for a kind. */
public interface SelectorProvider {
    Selector selectTarget(int kind);
}

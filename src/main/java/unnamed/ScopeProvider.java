/*
 * Gives a scope and reports through isActive whether it is active.
 */
package unnamed;

public interface ScopeProvider {
    Scope getScope();

    boolean isActive();
}

/*
 * ScopeProvider that returns the Scope given at construction and always reports itself inactive.
 */
package unnamed;

public final class ScopeHolder implements ScopeProvider {
    public final Scope scope;

    public ScopeHolder(Scope scope) {
        this.scope = scope;
    }

    @Override
    public final Scope getScope() {
        return this.scope;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}

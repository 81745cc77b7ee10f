/*
 * Empty marker interface for a scope; it declares no methods.
 */
package unnamed;

public interface Scope {}

/*
 * Declares no members, serving only as a type for other code.
 */
package unnamed;

public interface CoroutineCallback {}

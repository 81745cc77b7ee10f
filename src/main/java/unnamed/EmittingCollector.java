/*
 * A subtype of Emitter that adds no members of its own.
 */
package unnamed;

public interface EmittingCollector extends Emitter {}

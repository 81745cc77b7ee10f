/*
 * An empty interface; implementers gain a shared type and no methods.
 */
package unnamed;

public interface EvaluationContext {
}

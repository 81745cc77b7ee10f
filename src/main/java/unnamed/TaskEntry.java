/*
 * Declares no methods; classes implement it only to carry this type.
 */
package unnamed;

public interface TaskEntry {}

/*
 * Empty marker interface with no methods, used as a parameter type.
 */
package unnamed;

public interface ReadSource {}

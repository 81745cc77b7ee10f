/*
 * Declares no methods; it only gives implementing classes this type.
 */
package unnamed;

public interface Subscription {}

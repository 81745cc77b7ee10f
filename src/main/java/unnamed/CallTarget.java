/*
 * Marker interface without members; implementers add no behaviour.
 */
package unnamed;

public interface CallTarget {}

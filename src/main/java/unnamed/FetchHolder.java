/*
 * An empty interface that gives implementers a shared type without methods.
 */
package unnamed;

public interface FetchHolder {}

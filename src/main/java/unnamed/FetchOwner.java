/*
 * A member-free interface that serves only as a common type.
 */
package unnamed;

public interface FetchOwner {}

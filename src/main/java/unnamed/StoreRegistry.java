/*
 * Declares no fields or methods of its own.
 */
package unnamed;

public final class StoreRegistry {}

/*
 * Holds one plain HashSet of versions; HashSet does no locking of its own.
 */
package unnamed;

import java.util.HashSet;

/** Registry of library versions, guarded by the set itself. */
public final class LibraryVersionRegistrar {
    public final HashSet versions = new HashSet();
}

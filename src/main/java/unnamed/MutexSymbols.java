/*
 * Holds one marker object that select results are compared against by identity.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class MutexSymbols {
    /** Select result when the owner already holds the lock. */
    public static final Object ON_LOCK_ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");
}

package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class cj1 {
    /** Select result when the owner already holds the lock. */
    public static final Object c = new Symbol("ALREADY_LOCKED_BY_OWNER");
}

/*
 * Holds the two sentinels that CoroutineState.tryCancel compares by identity when it claims the
 * close-handler slot.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

/**
 * Markers for the close-handler slot of CoroutineState: NONE when the state closed before a
 * handler was set, INVOKED once a handler has run.
 */
public final class CoroutineStates {
    public static final Object NONE = new Symbol("NONE");
    public static final Object INVOKED = new Symbol("INVOKED");
}

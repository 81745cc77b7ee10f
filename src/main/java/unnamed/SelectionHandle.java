package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation of a receive that also reports a closed channel as a result.
 */
public interface SelectionHandle extends Continuation {}

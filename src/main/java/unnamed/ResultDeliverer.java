/*
 * Abstract hook that hands a value to a given continuation; subclasses define how.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ResultDeliverer {
    public abstract void deliver(Continuation ctx, Object value);
}

/*
 * Combines StreamSource and Emitter and adds a check of whether an event is accepted.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueEmitter extends StreamSource, Emitter {
    boolean accepts(Object event);

    @Override
    Object emit(Object event, Continuation context);
}

/*
 * Declares the operations only. Each returns an untyped Object, except iterator, which returns a
 * CoroutineStateIterator, and close, which takes the cause and returns a boolean.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Channel operations of a job: receive (await), send (awaitWith), trySend (resumeWith),
 * tryReceive (getValue), receive-or-closed (select), iteration and close.
 */
public interface JobHandle {
    Object await(Continuation continuation);

    Object awaitWith(Continuation continuation, Object value);

    Object resumeWith(Object value);

    Object getValue();

    Object select(SelectionHandle handle);

    CoroutineStateIterator iterator();

    boolean close(Throwable cause);
}

/*
 * Declares five keyed listener operations: two take an EventCallback and three take a Function1
 * predicate. Nothing is implemented here.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Adds, moves and removes listeners under keys. */
public interface ListenerBinding {
    void subscribe(ListenerKey key, EventCallback callback);

    void unregister(ListenerKey key, Function1 predicate);

    void observe(ListenerKey key, Function1 predicate);

    void transfer(ListenerKey from, ListenerKey to, EventCallback callback);

    void register(ListenerKey key, Function1 predicate);
}

/*
 * Declares four keyed operations on untyped listeners, each with a notify flag.
 */
package unnamed;

/** Keeps listeners by key. */
public interface ListenerRegistry {
    void subscribe(ListenerKey key, Object listener, boolean notify);

    void unregister(ListenerKey key, Object listener, boolean notify);

    void transfer(ListenerKey from, ListenerKey to, Object listener, boolean notify);

    void register(ListenerKey key, Object listener, boolean notify);
}

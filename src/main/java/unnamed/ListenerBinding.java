package unnamed;

/** Adds, moves and removes listeners under keys. */
public interface ListenerBinding {
    void subscribe(ListenerKey key, EventCallback callback);

    void unregister(ListenerKey key, Predicate2 predicate);

    void observe(ListenerKey key, Predicate2 predicate);

    void transfer(ListenerKey from, ListenerKey to, EventCallback callback);

    void register(ListenerKey key, Predicate2 predicate);
}

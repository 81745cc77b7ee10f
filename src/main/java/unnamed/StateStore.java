package unnamed;

/** State kept by an AppStateHolder. */
public final class StateStore {
}

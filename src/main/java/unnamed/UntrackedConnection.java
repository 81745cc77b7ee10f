package unnamed;

/** A service connection that the connection tracker does not track. */
public interface UntrackedConnection {
}

/*
 * Callback receiving the ConnectionOutcome of a connection attempt that failed.
 */
package unnamed;

/** Told when a connection attempt fails. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionOutcome outcome);
}

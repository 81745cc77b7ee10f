/*
 * Callback that receives the ConnectionOutcome after a connection attempt.
 */
package unnamed;

/** Told the outcome of a connection attempt. */
public interface ConnectionReportCallbacks {
    void onConnectionReport(ConnectionOutcome outcome);
}

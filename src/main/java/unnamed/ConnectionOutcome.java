/*
 * Immutable carrier of one integer error code describing the result of an attempt.
 */
package unnamed;

/** The result of a connection attempt; error code 0 means connected. */
public final class ConnectionOutcome {
    public final int errorCode;

    public ConnectionOutcome(int errorCode) {
        this.errorCode = errorCode;
    }
}

/*
 * Wraps one untyped host object, fixed at construction.
 */
package unnamed;

/** Connection of the measurement service, host. */
public final class ConnectionState {
    public final Object host;

    public ConnectionState(Object host) {
        this.host = host;
    }
}

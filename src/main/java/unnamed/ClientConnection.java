/*
 * Links a ServiceClient to a flag marking a connection attempt as in progress.
 */
package unnamed;

/** Connection of a ServiceClient to its service. */
public final class ClientConnection {
    public final ServiceClient client;
    public boolean connecting;

    public ClientConnection(ServiceClient client) {
        this.client = client;
    }
}

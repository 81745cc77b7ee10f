/*
 * Holds one ClientChannel reference, fixed when the wrapper is constructed.
 */
package unnamed;

public final class ClientWrapper {
    public final ClientChannel channel;

    public ClientWrapper(ClientChannel channel) {
        this.channel = channel;
    }
}

/*
 * Initialization flag with a guard that throws IllegalStateException until it is set.
 */
package unnamed;

public final class ClientState {
    public boolean initialized;

    public final void checkState() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}

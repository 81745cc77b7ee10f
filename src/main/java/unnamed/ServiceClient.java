/*
 * Tracks a client's lifecycle: tasks queued in pending run once getRemoteService marks the client
 * connected, and released makes checkState refuse further use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/** Client of the measurement service: tasks wait in pending until the service is connected. */
public final class ServiceClient {
    public Object component;
    public ConnectionData connectionData;
    public ExecutorService executor;
    public boolean released;
    public boolean connected;
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public final boolean isReleased() {
        return this.released;
    }

    /**
     * Call before using the client; a released client throws IllegalStateException.
     */
    public final void checkState() {
        if (this.released) {
            throw new IllegalStateException("Client released");
        }
    }

    public final void notifyConnected() {
        this.connected = true;
    }

    public final void runPending() {
        // Runs the queued tasks in order on the calling thread, then empties the list so that none
        // runs twice.
        for (Runnable task : this.pending) {
            task.run();
        }
        this.pending.clear();
    }

    public ConnectionFailedListener failedListener;
    public final Set scopes = new HashSet();

    public final Set getScopes() {
        return this.scopes;
    }

    /** Asks for the remote service with the given account accessor and scopes; the waiting tasks then run. */
    public final void getRemoteService(Object accountAccessor, Set scopes) {
        // Marks the client connected before draining, so connected is already true while the
        // queued tasks run.
        notifyConnected();
        runPending();
    }
}

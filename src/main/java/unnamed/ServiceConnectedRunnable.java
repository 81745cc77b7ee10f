/*
 * Runnable that applies a completed service connection to a client, in one of two modes. Both
 * modes lock the connection, clear its connecting flag and, unless the client is released, log,
 * store the connection data, notify and run pending work. Mode 0 logs to the info log. Any other
 * mode logs to the debug log and then shuts down the client's executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectedRunnable implements Runnable {

  public final byte mode;

  public final ConnectionData connectionData;

  public final ClientConnection connection;

  public ServiceConnectedRunnable(ClientConnection connection, ConnectionData connectionData, byte mode) {
    this.mode = mode;
    this.connectionData = connectionData;
    this.connection = connection;
  }

  public final void run() {
    switch (this.mode) {
      case 0:
        synchronized (this.connection) {
          // Cleared even when the client has been released, so connecting does not stay set.
          this.connection.connecting = false;
          ServiceClient client = this.connection.client;
          if (!client.isReleased()) {
            EventLogger logger = ((AppComponent) client.component).logger;
            AppComponent.ensureInitialized(logger);
            logger.infoLog.log("Connected to service");
            ConnectionData data = this.connectionData;
            client.checkState();
            // checkState runs before the data is stored, and the data is in place before
            // notifyConnected and runPending are called.
            client.connectionData = data;
            client.notifyConnected();
            client.runPending();
          }
        }
        return;
      default:
        synchronized (this.connection) {
          this.connection.connecting = false;
          ServiceClient client = this.connection.client;
          if (!client.isReleased()) {
            EventLogger logger = ((AppComponent) client.component).logger;
            AppComponent.ensureInitialized(logger);
            logger.debugLog.log("Connected to remote service");
            ConnectionData data = this.connectionData;
            client.checkState();
            client.connectionData = data;
            client.notifyConnected();
            client.runPending();
          }
        }
        // Runs after the lock is released and whether or not the client is released; shutdownNow
        // interrupts tasks that are still running.
        ServiceClient client = this.connection.client;
        ExecutorService executor = client.executor;
        if (executor != null) {
          executor.shutdownNow();
          // Nulling the field means a second run of this mode skips the shutdown.
          client.executor = null;
        }
        return;
    }
  }
}

/*
 * Okio timeout bound to one socket. When the watchdog finds the deadline passed it calls timedOut,
 * which closes the socket so that blocked I/O fails. newTimeoutException then builds the
 * SocketTimeoutException that this I/O reports.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.AsyncTimeout;

/** Closes the socket when the timeout is reached, which unblocks a stalled read or write. */
public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    /** The timeout exception to throw, keeping the I/O failure (if any) as its cause. */
    public IOException _access$newTimeoutException(IOException cause) {
        // Gives callers outside the class access to the protected factory.
        return newTimeoutException(cause);
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    @Override
    protected void timedOut() {
        try {
            // A failed close is logged rather than thrown, because timedOut runs on okio's
            // watchdog thread.
            socket.close();
        } catch (Exception e) {
            Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // Only an AssertionError that AndroidErrors recognises is logged; any other
            // AssertionError is rethrown.
            if (!AndroidErrors.isAndroidGetsocknameError(e)) {
                throw e;
            }
            Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }
}

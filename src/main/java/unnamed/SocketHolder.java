/*
 * Pairs a socket with an AtomicInteger close state that starts at 0, meaning neither side is
 * closed.
 */
package unnamed;

import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

/** A socket with its close state: bit 1 marks the output closed, bit 2 the input. */
public final class SocketHolder {
    public final Object socket;
    public final Object closeState;

    public SocketHolder(Socket socket) {
        this.socket = socket;
        this.closeState = new AtomicInteger();
    }
}

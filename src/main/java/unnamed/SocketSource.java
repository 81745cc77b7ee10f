/*
 * Adapts a socket's input stream to an okio Source. read fills the buffer's tail segment directly
 * from the stream. close shuts down only the input side, unless the other side is already marked
 * closed, in which case it closes the whole socket. Both calls run between timeout enter and exit,
 * so an expired timeout surfaces as a timeout exception.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import okio.Source;
import okio.Timeout;

public final class SocketSource implements Source {
    public final SocketHolder connection;
    public final InputStream input;
    public final SocketAsyncTimeout timeout;

    public SocketSource(SocketHolder socket) throws IOException {
        this.connection = socket;
        Socket sock = (Socket) socket.socket;
        this.input = sock.getInputStream();
        this.timeout = new SocketAsyncTimeout(sock);
    }

    @Override
    public final void close() throws IOException {
        SocketHolder connection = this.connection;
        SocketAsyncTimeout timeout = this.timeout;
        timeout.enter();
        boolean throwOnTimeout = false;
        try {
            AtomicInteger state = (AtomicInteger) connection.closeState;
            Socket socket = (Socket) connection.socket;
            // Bit 2 marks the input side as closed; 3 means both sides are closed.
            int newState;
            while (true) {
                int current = state.get();
                // Compare-and-set makes concurrent closers agree on who sets bit 2. A closer that
                // finds the bit already set gets 0 and returns without touching the socket.
                if ((current & 2) != 0) {
                    newState = 0;
                    break;
                }
                newState = current | 2;
                if (state.compareAndSet(current, newState)) {
                    break;
                }
            }
            if (newState == 0) {
                return;
            }
            // State 3 means bit 1 was already set, so this side closes last and closes the whole
            // socket.
            if (newState == 3) {
                socket.close();
            } else {
                if (socket.isClosed() || socket.isInputShutdown()) {
                    return;
                }
                try {
                    socket.shutdownInput();
                } catch (UnsupportedOperationException unused) {
                    this.input.close();
                }
            }
            // The flag is set only after the work completes without error. The finally block then
            // reports a timeout only for a call that otherwise succeeded, while failures are
            // converted in the catch.
            throwOnTimeout = true;
        } catch (IOException e) {
            throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
        } finally {
            if (timeout.exit() && throwOnTimeout) {
                throw timeout._access$newTimeoutException(null);
            }
        }
    }

    @Override
    public final long read(Buffer buffer, long j) throws IOException {
        buffer.getClass();
        if (j == 0) {
            return 0L;
        }
        if (j >= 0) {
            SocketAsyncTimeout timeout = this.timeout;
            timeout.throwIfReached();
            Segment tail = buffer.writableSegment$okio(1);
            // Reads only what fits in the tail segment. With limit 8000 of 8192 and 500 requested,
            // at most 192 bytes are read.
            int min = (int) Math.min(j, 8192 - tail.limit);
            int read;
            try {
                InputStream inputStream = this.input;
                byte[] bArr = tail.data;
                int i = tail.limit;
                timeout.enter();
                boolean throwOnTimeout = false;
                try {
                    read = inputStream.read(bArr, i, min);
                    throwOnTimeout = true;
                } catch (IOException e) {
                    throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                } finally {
                    if (timeout.exit() && throwOnTimeout) {
                        throw timeout._access$newTimeoutException(null);
                    }
                }
            } catch (AssertionError e2) {
                // An AssertionError that AndroidErrors recognises as the getsockname case becomes
                // an IOException. Any other AssertionError is rethrown.
                if (AndroidErrors.isAndroidGetsocknameError(e2)) {
                    throw new IOException(e2);
                }
                throw e2;
            }
            if (read == -1) {
                // At end of stream, a tail segment holding no data is unlinked and returned to the
                // pool, so the buffer keeps no empty segment.
                if (tail.pos == tail.limit) {
                    buffer.head = tail.pop();
                    SegmentPool.recycle(tail);
                }
                return -1L;
            }
            tail.limit += read;
            long j2 = read;
            buffer.setSize$okio(buffer.size() + j2);
            return j2;
        }
        Errors.illegalArgument(StringBuilderHelper.concat("byteCount < 0: ", j));
        return 0L;
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "source(" + ((Socket) this.connection.socket) + ")";
    }
}

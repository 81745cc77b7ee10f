/*
 * Buffered sink that collects each write in an okio Buffer and passes data on to the wrapped sink.
 * Every write method checks closed, appends to the buffer, then calls emitBuffered. emitBuffered
 * forwards only the bytes in complete segments, so a partly filled tail waits for a later write,
 * flush or close. Close writes what remains, closes the wrapped sink and marks this sink closed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import okio.Buffer;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

public final class RealBufferedSink implements BufferedSink {

  public final Sink sink;
  public boolean closed;

  public final Buffer buffer;

  public RealBufferedSink(Sink sink) {
    // getClass on a null argument throws NullPointerException, so null is rejected before any
    // state changes.
    sink.getClass();
    this.sink = sink;
    this.buffer = new Buffer();
  }

  public BufferedSink write(ByteString byteString) {
    byteString.getClass();
    if (!this.closed) {
      this.buffer.write(byteString);
      emitBuffered();
      return this;
    }
    // Every write checks closed first; after close the data goes to ThrowHelper.fail, never
    // into the buffer.
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink write(byte[] bytes, int offset, int byteCount) {
    bytes.getClass();
    if (!this.closed) {
      this.buffer.write(bytes, offset, byteCount);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public void write(Buffer source, long byteCount) {
    source.getClass();
    if (!this.closed) {
      this.buffer.write(source, byteCount);
      emitBuffered();
      return;
    }
    ThrowHelper.fail("closed");
  }

  public long writeAll(Source source) throws IOException {
    source.getClass();
    long total = 0;
    while (true) {
      // Each pass reads at most 8192 bytes straight into the buffer. For example, reads of 8192,
      // 8192 and 3616 then -1 return 20000, with complete segments emitted after each pass.
      long read = source.read(this.buffer, 8192L);
      if (read == -1) {
        return total;
      }
      total += read;
      emitBuffered();
    }
  }

  public int write(ByteBuffer byteBuffer) throws IOException {
    byteBuffer.getClass();
    if (!this.closed) {
      // The returned count comes from the buffer write, not from what reached the wrapped sink.
      int write = this.buffer.write(byteBuffer);
      emitBuffered();
      return write;
    }
    ThrowHelper.fail("closed");
    return 0;
  }

  public BufferedSink writeDecimal(long value) {
    if (!this.closed) {
      this.buffer.writeDecimalLong(value);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink writeLong(long value) {
    if (!this.closed) {
      this.buffer.writeLong(value);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink write(byte[] bytes) {
    bytes.getClass();
    if (!this.closed) {
      this.buffer.write(bytes, 0, bytes.length);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink writeByte(int value) {
    if (!this.closed) {
      this.buffer.writeByte(value);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink writeInt(int value) {
    if (!this.closed) {
      this.buffer.writeInt(value);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink writeShort(int value) {
    if (!this.closed) {
      this.buffer.writeShort(value);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink writeString(int from, int to, String str) {
    str.getClass();
    if (!this.closed) {
      this.buffer.writeUtf8(str, from, to);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink writeString(String str) {
    str.getClass();
    if (!this.closed) {
      this.buffer.writeUtf8(str);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public BufferedSink writeVarInt(int value) {
    if (!this.closed) {
      this.buffer.writeUtf8CodePoint(value);
      emitBuffered();
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public OutputStream outputStream() {
    return new SinkOutputStream(this, (byte) 1);
  }

  public String toString() {
    return "buffer(" + this.sink + ')';
  }

  public BufferedSink emitBuffered() {
    if (!this.closed) {
      // okio's completeSegmentByteCount excludes the segment still being filled, so small writes
      // can stay buffered; 0 means no wrapped write.
      long completeSegmentByteCount = this.buffer.completeSegmentByteCount();
      if (completeSegmentByteCount > 0) {
        this.sink.write(this.buffer, completeSegmentByteCount);
      }
      return this;
    }
    ThrowHelper.fail("closed");
    return null;
  }

  public void flush() throws IOException {
    if (!this.closed) {
      // Unlike emitBuffered, flush forwards every buffered byte, including the partial segment,
      // before flushing the wrapped sink.
      if (this.buffer.size() > 0) {
        Sink sink = this.sink;
        Buffer buffer = this.buffer;
        sink.write(buffer, buffer.size());
      }
      this.sink.flush();
      return;
    }
    ThrowHelper.fail("closed");
  }

  public boolean isOpen() {
    // Reports only this sink's closed flag.
    return !this.closed;
  }

  public Timeout timeout() {
    // Timeouts are those of the wrapped sink.
    return this.sink.timeout();
  }

  public void close() {
    try {
      if (!this.closed) {
        Throwable failure = null;
        boolean pending = true;
        try {
          if (this.buffer.size() <= 0) {
            pending = false;
          }
          // Leftover bytes are written before the wrapped sink is closed, so nothing buffered is
          // dropped on a normal close.
          if (pending) {
            this.sink.write(this.buffer, this.buffer.size());
          }
        } catch (Throwable writeFailure) {
          failure = writeFailure;
        }
        try {
          // The wrapped sink is closed even if the final write failed; a close failure is kept
          // only when no write failure came first.
          this.sink.close();
        } catch (Throwable closeFailure) {
          if (failure == null) {
            failure = closeFailure;
          }
        }
        // Set before rethrowing, so a second close after a failure does nothing.
        this.closed = true;
        if (failure != null) {
          throw failure;
        }
      }
    } catch (Throwable undeclared) {
      // Rethrows the stored Throwable unchanged, even a checked one, although close declares none.
      throw rethrow(undeclared);
    }
  }

  public Buffer buffer() {
    return this.buffer;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}

package unnamed;

import java.io.IOException;

/** Reads image header bytes from a source. */
public interface ByteSource {
    int readInt() throws IOException;

    int readBytes(int length, byte[] buffer) throws IOException;

    short readShort() throws IOException;

    long skip(long count) throws IOException;
}

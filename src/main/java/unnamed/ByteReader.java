package unnamed;

import java.io.IOException;

/** Reads image header bytes from a source. */
public interface ByteReader {
    int readInt() throws IOException;

    short readShort() throws IOException;

    int read2(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}

package unnamed;

import java.io.IOException;

public interface ByteSource {
    int readInt() throws IOException;

    int readBytes(int i, byte[] bArr) throws IOException;

    short readShort() throws IOException;

    long skip(long j) throws IOException;
}

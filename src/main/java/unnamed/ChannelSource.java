/*
 * Supplies a FileChannel on demand; opening it can fail with FileNotFoundException.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

/** Opens a channel onto its data. */
public interface ChannelSource {
    FileChannel openChannel() throws FileNotFoundException;
}

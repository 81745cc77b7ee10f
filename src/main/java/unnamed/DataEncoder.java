/*
 * One-method contract for writing given data to a file with options.
 */
package unnamed;

import java.io.File;

/** Writes data to a file; returns whether it succeeded. */
public interface DataEncoder {
    boolean writeStreamToFile(Object data, File file, DecodeOptions options);
}

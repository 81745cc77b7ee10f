/*
 * Single-method supplier returning one untyped configuration value per call.
 */
package unnamed;

/** Reads one configuration value. */
public interface ConfigValueReader {
    Object read();
}

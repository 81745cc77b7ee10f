/*
 * A StreamSource whose implementers also expose one value as a plain Object.
 */
package unnamed;

public interface ValueStreamSource extends StreamSource {
    /**
     * Adds a single value accessor to StreamSource.
     */
    Object getValue();
}

/*
 * Callback interface with a single method that takes one untyped value.
 */
package unnamed;

/** Receives one value. */
public interface ListConsumer {
    void accept(Object value);
}

package unnamed;

public interface ValueHolder2 extends StreamSource {
    /**
     * Adds a single value accessor to StreamSource.
     */
    Object getValue();
}

package unnamed;

// Provides an integer value
public interface IntProvider {
    /**
     * Implementations decide what the value means; no range is imposed here.
     */
    int getValue();
}

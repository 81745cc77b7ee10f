/*
 * Lifecycle contract for a request: begin, pause, clear, and queries about its state.
 */
package unnamed;

public interface Request2 {
    void begin();

    void clear();

    boolean isCleared();

    boolean isComplete();

    boolean isEquivalentTo(Request2 request);

    boolean isFailed();

    boolean isRunning();

    void pause();
}

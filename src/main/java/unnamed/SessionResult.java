/*
 * Carries a single payload object as a result.
 */
package unnamed;

public final class SessionResult {
    public final Object payload;

    public SessionResult(Object payload) {
        this.payload = payload;
    }
}

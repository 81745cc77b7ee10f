/*
 * Single-method interface that supplies a ReleasableFlag through provide.
 */
package unnamed;

public interface ValueProvider {
    ReleasableFlag provide();
}

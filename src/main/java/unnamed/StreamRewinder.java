/*
 * takeReusable returns a plain Object, which callers cast to the type they expect.
 */
package unnamed;

/** Hands out its data again from the start, and releases it when done. */
public interface StreamRewinder {
    Object takeReusable();

    void close();
}

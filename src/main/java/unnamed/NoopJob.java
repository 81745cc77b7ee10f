/*
 * Final Logger subtype that adds nothing; all behavior comes from Logger.
 */
package unnamed;

public final class NoopJob extends Logger {}

/*
 * Holds one mutable value, the request agent string, and nothing else.
 */
package unnamed;

public final class AdConfig {
    public String requestAgent;
}

/*
 * Value pair of a user agent and its list of date strings.
 */
package unnamed;

import java.util.List;

/** One heartbeat: the user agent and the dates. */
public final class Heartbeat {
    public final String userAgent;
    public final List dates;

    public Heartbeat(String userAgent, List dates) {
        this.userAgent = userAgent;
        this.dates = dates;
    }
}

package unnamed;

import java.util.List;

/** One heartbeat: the user agent a and the dates b. */
public final class q5 {
    public final String a;
    public final List b;

    public q5(String a, List b) {
        this.a = a;
        this.b = b;
    }
}

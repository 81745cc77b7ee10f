package unnamed;

import com.google.common.base.Supplier;

/** Heartbeat controller: a supplies the heartbeat storage (g10), c the user agent publisher (hk). */
public final class lj {
    public final Supplier a;
    public final Supplier c;

    public lj(Supplier a, Supplier c) {
        this.a = a;
        this.c = c;
    }
}

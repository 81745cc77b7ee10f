package unnamed;

import androidx.navigation.serialization.RouteSerializerKt;

public final class RouteSerializerSupplier implements lw {
    /** Selects which RouteSerializerKt call invoke() makes. */
    public final byte kind;
    public final z70 source;

    public RouteSerializerSupplier(z70 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls RouteSerializerKt.e; every other value, not only 1, falls through to
        // RouteSerializerKt.b.
        byte tag = kind;
        z70 captured = source;
        switch (tag) {
            case 0:
                return RouteSerializerKt.e(captured);
            default:
                return RouteSerializerKt.b(captured);
        }
    }
}

/*
 * Kotlin Function0 that captures a KSerializer and a kind byte, so one class can stand in for
 * several no-argument lambdas over the same serializer.
 */
package unnamed;

import androidx.navigation.serialization.RouteSerializerKt;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

public final class RouteSerializerSupplier implements Function0 {
    /** Selects which RouteSerializerKt call invoke() makes. */
    public final byte kind;
    public final KSerializer source;

    public RouteSerializerSupplier(KSerializer source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte tag = kind;
        KSerializer captured = source;
        switch (tag) {
        }
        return null;
    }
}

/*
 * Holds a measurement dynamite service together with a callback, both fixed at construction; the
 * class adds no behaviour of its own.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Pairs an {@link AppMeasurementDynamiteService} with a callback.
 */
public final class ServiceBinding {
    public final AppMeasurementDynamiteService service;
    public final ServiceCallback callback;

    public ServiceBinding(AppMeasurementDynamiteService service, ServiceCallback callback) {
        this.service = service;
        this.callback = callback;
    }
}

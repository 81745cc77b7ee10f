/*
 * Only stores the two suppliers; nothing here calls get on them, so constructing it creates
 * neither storage nor publisher.
 */
package unnamed;

import com.google.common.base.Supplier;

/** Heartbeat controller: suppliers of the heartbeat storage and of the user agent publisher. */
public final class HeartbeatController {
    public final Supplier storageSupplier;
    public final Supplier publisherSupplier;

    public HeartbeatController(Supplier storageSupplier, Supplier publisherSupplier) {
        this.storageSupplier = storageSupplier;
        this.publisherSupplier = publisherSupplier;
    }
}

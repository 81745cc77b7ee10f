/*
 * Receives upload batches from a bound service over Binder. Transaction code 2 is decoded into
 * UploadBatches and passed to onResult. onResult logs the count, stores the result in the shared
 * AtomicReference and wakes everyone waiting on it.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends BinderStub implements MediaCallback {
    public final AtomicReference pending;
    public final ConnectionState owner;

    public UploadBatchesCallback(ConnectionState connectionState, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.pending = atomicReference;
        this.owner = connectionState;
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 2) {
            return false;
        }
        UploadBatches batches = (UploadBatches) ParcelCodec.readTyped(parcel, UploadBatches.CREATOR);
        ParcelCodec.ensureFullyRead(parcel);
        onResult(batches);
        return true;
    }

    @Override
    public final void onResult(UploadBatches result) {
        AtomicReference atomicReference = this.pending;
        // notifyAll must be called while holding the reference's monitor. Setting the value under
        // the same lock means a waiter that checks it under that lock cannot miss the result.
        synchronized (atomicReference) {
            MeasurementLogger logger = ((MeasurementService) this.owner.host).logger;
            MeasurementService.checkInitialized(logger);
            logger.verboseLog.log(result.batches.size(), "[sgtm] Got upload batches from service. count");
            atomicReference.set(result);
            atomicReference.notifyAll();
        }
    }
}

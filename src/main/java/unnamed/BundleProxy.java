/*
 * Sends an int code and an optional Bundle across a binder as a one-way call. The arguments follow
 * the interface token in a pooled Parcel, and that Parcel is recycled even when transact throws,
 * so binder must be set before sendBundle runs.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BundleProxy implements BundleServiceInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void sendBundle(int code, Bundle bundle) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(BundleServiceInterface.DESCRIPTOR);
            parcelObtain.writeInt(code);
            // A 1 or 0 marker goes before the data so the reading side can tell a written bundle
            // from a null one.
            if (bundle != null) {
                parcelObtain.writeInt(1);
                bundle.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            this.binder.transact(1, parcelObtain, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcelObtain.recycle();
        }
    }
}

/*
 * Base binder that maps transactions to handleTransaction. attachInterface makes an in-process
 * lookup by descriptor return this object. Application codes must carry the matching interface
 * token, while system codes above LAST_CALL_TRANSACTION go to Binder first.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Local binder of an interface: calls are checked against the descriptor, then handled. */
public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // For system codes above LAST_CALL_TRANSACTION, Binder's own handling runs first. Only
        // codes it does not handle reach handleTransaction, and they skip the token check.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the parcel's interface token differs
            // from this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // flags is not passed on, so subclasses see only the code and the two parcels.
        return handleTransaction(code, data, reply);
    }
}

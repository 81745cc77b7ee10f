/*
 * Binder interface whose single method delivers an UploadBatches result and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MediaCallback extends IInterface {

  void onResult(UploadBatches result) throws RemoteException;

}

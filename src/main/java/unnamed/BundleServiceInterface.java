/*
 * Binder interface with one remote call that carries an int code and a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Remote interface taking a code and a bundle. */
public interface BundleServiceInterface extends IInterface {
    /**
     * Resolves to "unnamed.BundleServiceInterface", the class's fully qualified name.
     */
    String DESCRIPTOR = BundleServiceInterface.class.getName();

    void sendBundle(int code, Bundle bundle) throws RemoteException;
}

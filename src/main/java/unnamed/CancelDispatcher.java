/*
 * Passes a dialog's cancel event to DialogUtils together with the stored listener. Mode 0 calls
 * onUpdateCancel, and every other mode calls onUnlockCancel.
 */
package unnamed;

import android.content.DialogInterface;

import kim.nested.recyclerview.Utils.DialogUtils;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final byte mode;
    public final DialogUtils.OnCancelListener listener;

    public CancelDispatcher(DialogUtils.OnCancelListener listener, byte mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                DialogUtils.onUpdateCancel(this.listener, dialogInterface);
                return;
            // Any nonzero mode lands here, not only 1.
            default:
                DialogUtils.onUnlockCancel(this.listener, dialogInterface);
                return;
        }
    }
}

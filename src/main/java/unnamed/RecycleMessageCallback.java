/*
 * Recycles the object carried by messages whose what is 1. Other messages return false and go on
 * to the handler's own handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class RecycleMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        ((Recyclable) message.obj).recycle();
        return true;
    }
}

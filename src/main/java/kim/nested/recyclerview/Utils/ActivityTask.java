/*
 * Runnable that forwards to one of two static BaseActivity callbacks for its target when run:
 * action 0 calls invokeOnLost, and any other byte value calls invokeOnAvailable.
 */
package kim.nested.recyclerview.Utils;

public final class ActivityTask implements Runnable {
    public final byte action;
    public final BaseActivity target;

    public ActivityTask(BaseActivity target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                BaseActivity.invokeOnLost(target);
                return;
            default:
                BaseActivity.invokeOnAvailable(target);
                return;
        }
    }
}

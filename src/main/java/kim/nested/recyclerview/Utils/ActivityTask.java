package kim.nested.recyclerview.Utils;

public final class ActivityTask implements Runnable {
    public final byte action;
    public final BaseActivity$1 target;

    public ActivityTask(BaseActivity$1 target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        byte action = this.action;
        BaseActivity$1 target = this.target;
        switch (action) {
            case 0:
                BaseActivity$1.invokeOnLost(target);
                return;
            default:
                BaseActivity$1.invokeOnAvailable(target);
                return;
        }
    }
}

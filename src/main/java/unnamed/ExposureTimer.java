/*
 * A one-shot delayed callback on the main thread's Handler. One Runnable is reused so reset can
 * find and remove it, and onTimer therefore always runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs onTimer once, a given delay after start, unless reset first. */
public abstract class ExposureTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            onTimer();
        }
    };

    public abstract void onTimer();

    public final void start(long delayMillis) {
        // Calling start twice without reset queues two runs, since postDelayed doesn't replace a
        // pending post.
        this.handler.postDelayed(this.task, delayMillis);
    }

    public final void reset() {
        // removeCallbacks matches by instance, which is why task is created once and kept in a
        // final field.
        this.handler.removeCallbacks(this.task);
    }
}

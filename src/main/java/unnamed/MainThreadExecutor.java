/*
 * Executor whose kind selects where runnables go: kind 0 posts to a plain main-looper Handler,
 * kind 2 to a MainHandler, and kind 1 to the task scheduler of the AppCore behind an EventSink.
 * The constructor taking a byte builds the handler, and the EventSink constructor always uses kind
 * 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final byte kind;
    public final Object target;

    public MainThreadExecutor(byte b) {
        this.kind = b;
        switch (b) {
            case 2:
                MainHandler mainHandler = new MainHandler(Looper.getMainLooper());
                Looper.getMainLooper();
                this.target = mainHandler;
                break;
            default:
                this.target = new Handler(Looper.getMainLooper());
                break;
        }
    }

    public MainThreadExecutor(EventSink eventSink) {
        this.kind = 1;
        this.target = eventSink;
    }

    @Override
    public final void execute(Runnable runnable) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((Handler) obj).post(runnable);
                break;
            case 1:
                TaskScheduler taskScheduler = ((AppCore) ((EventSink) obj).core).scheduler;
                // The scheduler is read from the core on every call and passed to
                // AppCore.checkScheduler before the post.
                AppCore.checkScheduler(taskScheduler);
                taskScheduler.post(runnable);
                break;
            default:
                ((MainHandler) obj).post(runnable);
                break;
        }
    }
}

/*
 * Runs a task and reports its outcome to the SettableFuture in the holder's delegate, in the way
 * the mode byte selects. Mode 0 records a failure and rethrows it, and mode 1 records it and
 * swallows it. Any other mode also completes the future with null on success.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

public final class ModeRunnable implements Runnable {

  public final byte mode;

  public final Runnable task;

  public final MultiTypeHolder completer;

  public ModeRunnable(Runnable runnable, MultiTypeHolder multiTypeHolder, byte b) {
    this.mode = b;
    this.task = runnable;
    this.completer = multiTypeHolder;
  }

  public final void run() {
    byte mode = this.mode;
    MultiTypeHolder completer = this.completer;
    Runnable task = this.task;
    switch (mode) {
      // Modes 0 and 1 touch the future only on failure; a normal run leaves it incomplete.
      case 0:
        try {
          task.run();
          return;
        } catch (Exception e) {
          ((SettableFuture) completer.delegate).setException(e);
          // Runnable.run declares no checked exceptions, so e can only be unchecked here; the
          // caller of run sees it as well as the future.
          throw e;
        }
      case 1:
        try {
          task.run();
          return;
        } catch (Exception e) {
          ((SettableFuture) completer.delegate).setException(e);
          return;
        }
      default:
        SettableFuture future = (SettableFuture) completer.delegate;
        try {
          task.run();
          // The null result is set only after task.run returns without throwing.
          future.set(null);
        } catch (Exception e) {
          future.setException(e);
        }
    }
  }
}

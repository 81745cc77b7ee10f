/*
 * Callback that receives a Play services Task through its single onComplete method.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteListener {
    void onComplete(Task task);
}

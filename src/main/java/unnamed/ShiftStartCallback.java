/*
 * Hands a finished task's outcome to a ShiftCheckCallback that is built fresh on each completion
 * from the activity, location and shift details captured here.
 */
package unnamed;

import android.location.Location;

import com.ixnolia.kurye.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The shift start check for a chosen place (mesai_baslatma_kontrolu) finished: the same step as ShiftCheckCallback. */
public final class ShiftStartCallback implements FailureListener {
    public final MainActivity activity;
    public final Map shift;
    public final Location location;

    public ShiftStartCallback(MainActivity activity, Map shift, Location location) {
        this.activity = activity;
        this.shift = shift;
        this.location = location;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        // An absent shift map becomes an empty one, so the check never receives null.
        ShiftCheckCallback check = new ShiftCheckCallback(this.activity, this.location, this.shift != null ? this.shift : new LinkedHashMap());
        // A success passes the task's result and a failure passes its exception, mirroring the
        // check's two entry points.
        if (task.isSuccessful()) {
            check.onSuccess(task.getResult());
        } else {
            check.onFailure(task.getException());
        }
    }
}

package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.IsletmelerimActivity;

import org.json.JSONObject;

/** "Ayrıl" in the leave dialog: the worker's own record at the workplace ends today (calisan_ayrilma). */
public final class WorkplaceLeaveAction implements DialogInterface.OnClickListener {
    public final long employeeId;
    public final IsletmelerimActivity activity;

    public WorkplaceLeaveAction(long employeeId, IsletmelerimActivity activity) {
        this.employeeId = employeeId;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // No date: the leave counts from now, as when the business ends it.
            JSONObject body = new JSONObject().put("calisan", this.employeeId).put("tarih", JSONObject.NULL);
            Task2 task = ApiClient2.call("calisan_ayrilma", body);
            task.addOnSuccessListener(MainExecutor.INSTANCE, new ApiErrorHandler(this.activity, (byte) 4));
            task.addOnFailureListener(new ApiErrorHandler(this.activity, (byte) 0));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

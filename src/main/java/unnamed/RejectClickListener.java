/*
 * Dialog button listener for a MainActivity whose constructor argument order fixes its kind.
 * Activity first gives kind 0, which passes the params map to JobTypeManager.handleManagerInvite;
 * params first gives kind 1, which sends a mudur_atamasi_reddet call with a number taken from
 * params.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.MainActivity;

import java.util.Map;

import org.json.JSONObject;

public final class RejectClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final MainActivity activity;
    public final Map params;

    /**
     * Activity-first order selects kind 0; swapping the arguments selects the other branch with no
     * error.
     */
    public RejectClickListener(MainActivity activity, Map params) {
        this.kind = 0;
        this.activity = activity;
        this.params = params;
    }

    public RejectClickListener(Map params, MainActivity activity) {
        this.kind = 1;
        this.params = params;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            switch (kind) {
                case 0:
                    Map registry = JobTypeManager.registry;
                    JobTypeManager.handleManagerInvite(activity, params);
                    break;
                default:
                    Map params = this.params;
                    Object obj = params.get("");
                    // A missing or non-numeric value leaves the click with no effect; any Number
                    // is accepted and sent as its long value, so 42.9 becomes 42.
                    Number number = obj instanceof Number ? (Number) obj : (Number) null;
                    if (number != null) {
                        JSONObject request = new JSONObject().put("", number.longValue());
                        Task2 task = ApiClient2.call("mudur_atamasi_reddet", request);
                        // TaskResultHandler kind 2 runs on MainExecutor.INSTANCE on success; kind
                        // 3 handles failure.
                        task.addSuccessListener(MainExecutor.INSTANCE, new TaskResultHandler(this.activity, (byte) 2));
                        task.addFailureListener(new TaskResultHandler(this.activity, (byte) 3));
                        break;
                    }
                    break;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

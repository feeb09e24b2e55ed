/*
 * Polls the server for the state of one access request and updates the gate screen once it is
 * approved or refused. Each call to waitForApproval makes one status call. Its success or failure
 * listener schedules the next attempt five seconds later on a main-looper handler, so attempts
 * form a chain rather than a loop. pendingRequestId is the shared token: clearing it or storing
 * another id stops any chain still running.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits for the answer to a request to open the door without a code (kodsuz_erisim_iste): the
 * request's state (erisim_istegi_durumu {id} -> {durum}) is asked every 5 seconds, for at most ten
 * minutes, while the screen is open and no newer request replaced it.
 */
public final class AccessRequestPoller {
    public static volatile long pendingRequestId;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private AccessRequestPoller() {
    }

    public static void waitForApproval(int attempt, long requestId, Activity activity, FrameLayout gate, TextView codeView, TextView statusView) {
        if (activity.isFinishing() || pendingRequestId != requestId) {
            return;
        }
        // 120 attempts five seconds apart give the ten-minute limit; after that the chain ends and
        // the code field is shown again.
        if (attempt >= 120) {
            pendingRequestId = 0L;
            statusView.setText("İsteğe yanıt gelmedi; kodla açmayı deneyin.");
            codeView.setVisibility(View.VISIBLE);
            return;
        }
        Task2 task;
        try {
            task = ApiClient2.call("erisim_istegi_durumu", new JSONObject().put("id", requestId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        task.addOnSuccessListener(MainExecutor.INSTANCE, result -> {
            // Checked again because the screen may have closed, or a newer request may have
            // started, while the call was in flight.
            if (activity.isFinishing() || pendingRequestId != requestId) {
                return;
            }
            Object state = result instanceof Map ? ((Map) result).get("durum") : null;
            if ("onaylandi".equals(state)) {
                pendingRequestId = 0L;
                statusView.setText("Kapı uzaktan açıldı ✓");
                codeView.setVisibility(View.VISIBLE);
                gate.setVisibility(View.VISIBLE);
            } else if ("reddedildi".equals(state)) {
                pendingRequestId = 0L;
                statusView.setText("Kodsuz erişim isteğiniz reddedildi.");
                codeView.setVisibility(View.VISIBLE);
            } else {
                handler.postDelayed(() -> waitForApproval(attempt + 1, requestId, activity, gate, codeView, statusView), 5000L);
            }
        });
        // A failed call counts as an attempt and is retried in the same way, so repeated errors
        // also stop after 120 tries.
        task.addOnFailureListener(MainExecutor.INSTANCE, error ->
                handler.postDelayed(() -> waitForApproval(attempt + 1, requestId, activity, gate, codeView, statusView), 5000L));
    }
}

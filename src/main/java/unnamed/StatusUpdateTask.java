package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.GuvenlikActivity;

import org.json.JSONObject;

/** Kind 0: the answer of a security device's test call, on the UI thread; the state is read again. */
public final class StatusUpdateTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean ok;

    public StatusUpdateTask(Object target, boolean ok, byte kind) {
        this.kind = kind;
        this.target = target;
        this.ok = ok;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GuvenlikActivity activity = (GuvenlikActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                Toast.makeText(activity, ok ? "Deneme çağrısı ulaştı ✓" : "Adrese ulaşılamadı; cihazın internetini ve adresi kontrol edin.",
                        Toast.LENGTH_LONG).show();
                activity.sendRequest("guvenlik_durumu", new JSONObject(), new SecurityMapUpdater(activity, (byte) 0));
                return;
            }
        }
    }
}

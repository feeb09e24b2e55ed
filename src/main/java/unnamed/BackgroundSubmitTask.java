package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Kind 1 (off the main thread): a problem the user reported goes where the app's crash reports go
 * (hataLog/&lt;new key&gt;), with the time and the Android version; the user is told how it went.
 */
public final class BackgroundSubmitTask implements Runnable {
    public final JSONObject report;
    public final Context context;
    public final byte kind;

    public BackgroundSubmitTask(JSONObject report, Context context, byte kind) {
        this.report = report;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                Object fields = JSONUtil.convert(this.report);
                java.util.LinkedHashMap entry = new java.util.LinkedHashMap((java.util.Map) fields);
                entry.put("zaman", System.currentTimeMillis());
                entry.put("androidSurumu", Build.VERSION.RELEASE);
                Task2 task = new DataStore(KeyUtils.pathOf("hataLog"), null).push().setValue(entry);
                task.addOnSuccessListener(MainExecutor.INSTANCE, result -> Toast.makeText(this.context, "Bildiriminiz iletildi", Toast.LENGTH_LONG).show());
                task.addOnFailureListener(MainExecutor.INSTANCE, error -> Toast.makeText(this.context,
                        "Gönderilemedi: ".concat(ErrorMessages.describe(error)), Toast.LENGTH_LONG).show());
                return;
            }
        }
    }
}

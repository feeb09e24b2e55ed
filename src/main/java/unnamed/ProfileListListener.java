package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.yonetici.PatronActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The firm's business profiles (isletme_profillerim). When the profile in use is not one this
 * device may open (allowed; null allows all), the first allowed one becomes current and the home
 * is built again.
 */
public final class ProfileListListener implements SuccessCallback {
    public final PatronActivity activity;
    public final List allowed;

    public ProfileListListener(PatronActivity activity, List allowed) {
        this.activity = activity;
        this.allowed = allowed;
    }

    @Override
    public final void onSuccess(Object result) {
        PatronActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        Object list = result instanceof Map ? ((Map) result).get("profiller") : result;
        ArrayList profiles = new ArrayList();
        if (list instanceof List) {
            for (Object item : (List) list) {
                Object key = item instanceof Map ? ((Map) item).get("kod") : item;
                if (key != null && (this.allowed == null || this.allowed.contains(key.toString()))) {
                    profiles.add(key.toString());
                }
            }
        }
        SharedPreferences prefs = activity.getSharedPreferences("patron", 0);
        String current = prefs.getString("", null);
        if (profiles.isEmpty() || profiles.contains(current)) {
            return;
        }
        prefs.edit().putString("", (String) profiles.get(0)).apply();
        activity.recreate();
    }
}

package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.ixnolia.kurye.MainActivity;

/** The shift-dependent entries of the home screen's menu: the break entry only while on shift, with its label. */
public final class MenuRefresher {
    private MenuRefresher() {
    }

    public static void refresh(MainActivity activity) {
        if (!JobTypeManager.isKurye(activity)) return;
        SharedPreferences prefs = activity.getSharedPreferences("mesai", 0);
        boolean active = prefs.getBoolean("aktif", false);
        boolean onBreak = active && (prefs.getBoolean("molada", false) || AppState.onBreak);
        activity.getBtnMenuMola().setVisibility(active ? View.VISIBLE : View.GONE);
        activity.getBtnMenuMola().setText(onBreak ? "Moladan Dön" : "Molaya çık");
    }
}

package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Gives dialogs the app's look and keeps the one each screen shows, so that it can be closed
 * from elsewhere and is closed with its screen.
 */
public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();
    public static final WeakHashMap<Activity, Dialog> dialogs = new WeakHashMap<>();

    // Closes a screen's dialog when the screen goes away.
    public static void install(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { dismiss(activity); }
        });
    }

    // Rounded white window; done before show so the dialog never appears unstyled.
    public static void applyStyle(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFFFFFFF);
        shape.setCornerRadius(16 * activity.getResources().getDisplayMetrics().density);
        window.setBackgroundDrawable(shape);
    }

    // Styles the dialog and keeps it as the screen's dialog; the caller shows it.
    public static void show(Activity activity, Dialog dialog) {
        applyStyle(activity, dialog);
        Dialog previous = dialogs.put(activity, dialog);
        if (previous != null && previous != dialog && previous.isShowing()) previous.dismiss();
    }

    public static void showDialog(Activity activity, Dialog dialog) {
        show(activity, dialog);
        dialog.show();
    }

    public static void dismiss(Activity activity) {
        Dialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * The work region picker: a province, then up to 3 of its districts, then optionally up to 6
     * of their neighbourhoods; onChosen gets the Selection (null when no district is ticked).
     * current pre-ticks what was chosen before in the same province.
     */
    public static void showPicker(Activity activity, Selection current, ActionFunction onChosen) {
        List provinces;
        try {
            provinces = LocationData.loadProvinces(activity);
        } catch (Exception e) {
            Toast.makeText(activity, "İl listesi yüklenemedi", Toast.LENGTH_LONG).show();
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        ((DialogParams) builder.params).title = "İl seçin";
        builder.setItems((CharSequence[]) provinces.toArray(new String[0]),
                new MultiActionClickListener(activity, provinces, current, onChosen, (byte) 2));
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }
}

package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The manager's guided introductions: pages (a title and a text each) shown one at a time in a
 * dialog, and which introductions were already seen ("ogretici" preferences, "tanitim:..." keys).
 */
public final class IntroTour {
    private IntroTour() {
    }

    public static String titleOf(Object page) {
        if (page instanceof KeyValue) return String.valueOf(((KeyValue) page).first);
        if (page instanceof Map) return String.valueOf(((Map) page).get("baslik"));
        return "";
    }

    public static String textOf(Object page) {
        if (page instanceof KeyValue) return String.valueOf(((KeyValue) page).second);
        if (page instanceof Map) return String.valueOf(((Map) page).get("metin"));
        return String.valueOf(page);
    }

    /** Shows the page at step in the three views and sets the dialog's buttons for it. */
    public static void showStep(List pages, IntHolder step, TextView stepView, TextView titleView, TextView bodyView, ObjectHolder dialogRef) {
        int index = Math.max(0, Math.min(step.value, pages.size() - 1));
        step.value = index;
        Object page = pages.get(index);
        stepView.setText((index + 1) + " / " + pages.size());
        titleView.setText(titleOf(page));
        bodyView.setText(textOf(page));
        Object dialog = dialogRef.value;
        if (dialog instanceof AlertDialog) {
            Button next = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            if (next != null) next.setText(index == pages.size() - 1 ? "Bitir" : "İleri");
            Button back = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
            if (back != null) back.setEnabled(index > 0);
        }
    }

    /** The introduction under key is not shown again (until the guide asks for it). */
    public static void markSeen(String key) {
        Context context = AppContextHolder.context;
        if (context != null) {
            context.getSharedPreferences("ogretici", 0).edit().putBoolean(key, true).apply();
        }
    }
}

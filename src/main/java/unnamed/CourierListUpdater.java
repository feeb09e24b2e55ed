/*
 * Intro tour steps under another name. showStep shows one step in its own dialog that cannot be
 * cancelled, while complete and update pass straight through to IntroTour.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import java.util.List;

/** The guided introduction's steps under another name (see IntroTour). */
public final class CourierListUpdater {
    private CourierListUpdater() {
    }

    /** Step index of the list in its own dialog; its button goes on (DialogClickHandler 2). */
    public static void showStep(int index, Activity activity, List steps) {
        // A finishing activity or an index outside the list shows nothing, and this also ends the
        // chain after the last step.
        if (activity.isFinishing() || index < 0 || index >= steps.size()) {
            return;
        }
        Object page = steps.get(index);
        // Example: index 2 of 3 steps shows "3 / 3" and the Bitir button, while earlier steps show
        // İleri.
        new AlertDialog.Builder(activity).setTitle(IntroTour.titleOf(page))
                .setMessage(IntroTour.textOf(page) + "\n\n" + (index + 1) + " / " + steps.size())
                .setCancelable(false)
                .setPositiveButton(index < steps.size() - 1 ? "İleri" : "Bitir", new DialogClickHandler(index, activity, steps))
                .show();
    }

    public static void complete(String key) {
        IntroTour.markSeen(key);
    }

    public static void update(List pages, Counter step, TextView stepView, TextView titleView, TextView bodyView, Adapter dialogRef) {
        IntroTour.showStep(pages, step, stepView, titleView, bodyView, dialogRef);
    }
}

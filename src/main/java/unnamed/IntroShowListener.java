/*
 * Runs once the introduction dialog is shown, because an AlertDialog's buttons exist only after
 * show. It draws the current page with IntroTour.showStep, then replaces the click listeners of
 * all three buttons. These handlers share the step counter, page list, text views and dialog
 * reference with showStep, so each page turn works on the same state. Skipping marks the profiles
 * introduction seen, closes the dialog and runs nextStep.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.List;

/**
 * The introduction dialog is up: its first page is shown and its buttons wired ("İleri" turns the
 * page or ends, "Geri" goes back, "Atla" ends at once); at the end the next step runs.
 */
public final class IntroShowListener implements DialogInterface.OnShowListener {
    public final Adapter dialogRef;
    public final Counter step;
    public final List pages;
    public final TextView stepView;
    public final TextView titleView;
    public final TextView bodyView;
    public final Task nextStep;

    public IntroShowListener(Adapter dialogRef, Counter step, List pages, TextView stepView, TextView titleView, TextView bodyView, Task nextStep) {
        this.dialogRef = dialogRef;
        this.step = step;
        this.pages = pages;
        this.stepView = stepView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.nextStep = nextStep;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        // Drawing first also sets the positive button's text (İleri or Bitir) and enables the
        // neutral button only past the first page.
        IntroTour.showStep(this.pages, this.step, this.stepView, this.titleView, this.bodyView, this.dialogRef);
        // nextStep is adapted to IntroCallback so the button handlers can run it when the tour
        // ends.
        IntroCallback finished = this.nextStep::execute;
        // A listener set on the Button itself stops the dialog from dismissing on each press, so
        // pages can turn inside the open dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickHandler2(this.step, this.pages, this.stepView,
                this.titleView, this.bodyView, this.dialogRef, finished, (byte) 2));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new MultiActionClickListener2(this.step, this.pages, this.stepView,
                this.titleView, this.bodyView, this.dialogRef, (byte) 6));
        // Skip always records the key tanitim:profiller as seen, whatever pages this listener
        // holds, before closing and running nextStep.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
            IntroTour.markSeen("tanitim:profiller");
            dialog.dismiss();
            finished.onFinished();
        });
    }
}

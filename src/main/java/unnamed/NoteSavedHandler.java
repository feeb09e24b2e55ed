/*
 * When saving a courier's weekly note succeeds and the activity is not finishing, stores the saved
 * value in the shared Counter and redraws the note line from it. It then shows a toast; a value of
 * 0 is reported as a deletion.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.PerformansActivity;

/** The week's note of a courier is saved: the card's note line shows it. */
public final class NoteSavedHandler implements SuccessCallback {
    public final PerformansActivity activity;
    public final Counter note;
    public final int value;
    public final TextView view;

    public NoteSavedHandler(PerformansActivity activity, Counter note, int value, TextView view) {
        this.activity = activity;
        this.note = note;
        this.value = value;
        this.view = view;
    }

    @Override
    public final void onSuccess(Object result) {
        if (this.activity.isFinishing()) return;
        this.note.value = this.value;
        ViewBuilder.bindWeeklyNote(this.view, this.note);
        Toast.makeText(this.activity, this.value == 0 ? "Not silindi" : "Not kaydedildi", 0).show();
    }
}

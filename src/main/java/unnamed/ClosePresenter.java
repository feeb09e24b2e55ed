/*
 * Runs after a machine entry is saved; refresh simply calls close. close dismisses the form's task
 * and shows a save message chosen by whether the amount field holds text. It then has the activity
 * load its machine list again.
 */
package unnamed;

import android.widget.EditText;

import com.ixnolia.yonetici.MakinelerActivity;

/** A machine entry was saved: the form closes, the saving is told and the machines are read again. */
public final class ClosePresenter implements Refresher {
    public final Task closeForm;
    public final EditText amountField;
    public final MakinelerActivity activity;
    public final String type;
    public final long machineId;

    public ClosePresenter(Task closeForm, EditText amountField, MakinelerActivity activity, String type, long machineId) {
        this.closeForm = closeForm;
        this.amountField = amountField;
        this.activity = activity;
        this.type = type;
        this.machineId = machineId;
    }

    public final void close() {
        closeForm.dismiss();
        // Trimming first means a field with only spaces counts as empty and gets the plain
        // "Kaydedildi." message. Any real amount gets the message saying the expense was written
        // to accounting.
        String amount = amountField.getText().toString().trim();
        activity.showMessage(amount.isEmpty() ? "Kaydedildi." : "Kaydedildi; gider muhasebeye yazıldı.");
        // The reload comes last, after the form is closed and the message is shown.
        activity.loadMachines();
    }

    @Override
    public final void refresh() {
        close();
    }
}

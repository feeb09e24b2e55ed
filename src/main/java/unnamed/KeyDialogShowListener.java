/*
 * Runs when the own-key dialog appears and sets its positive button's click listener directly.
 * This replaces the button's default handling, which would dismiss the dialog, so
 * DialogClickHandler2 decides what happens on a tap.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/** The own-key dialog is up: its "Bağla" saves the pasted key for the provider. */
public final class KeyDialogShowListener implements DialogInterface.OnShowListener {
    public final RefCallback panelRef;
    public final AlertDialog dialog;
    public final EditText keyField;
    public final AsistanActivity activity;
    public final Object model;
    public final Map details;
    public final Map provider;

    public KeyDialogShowListener(RefCallback panelRef, AlertDialog dialog, EditText keyField, AsistanActivity activity, Object model,
                                 Map details, Map provider) {
        this.panelRef = panelRef;
        this.dialog = dialog;
        this.keyField = keyField;
        this.activity = activity;
        this.model = model;
        this.details = details;
        this.provider = provider;
    }

    @Override
    public final void onShow(DialogInterface shown) {
        // The panel is read through the ref when the dialog shows, not at construction, so it is
        // whatever the ref holds at that moment.
        ProviderPanel panel = (ProviderPanel) panelRef.ref.value;
        // AlertDialog.getButton only returns the button once the dialog has been shown, which is
        // why this work happens in onShow.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new DialogClickHandler2(panel, dialog, keyField, activity, model, provider, provider));
    }
}

/*
 * Drives the assistant's model window. The window's AlertDialog is read from the panel's tag when
 * the object is built, so the tag must be set before then. execute posts a kind-3 PendingKey to
 * reread the list. askCustom opens a form for a server address, model and key, and wraps this
 * panel in a ProviderCallback so that saving leads back to execute.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/** The assistant's model window: its list is read again once a model was set. */
public final class ProviderPanel implements DialogAction {
    public final AsistanActivity activity;
    public final LinearLayout panel;
    public final AlertDialog dialog;

    public ProviderPanel(AsistanActivity activity, LinearLayout panel) {
        this.activity = activity;
        this.panel = panel;
        // Throws ClassCastException if the panel's tag holds anything other than an AlertDialog; a
        // missing tag gives a null dialog.
        this.dialog = (AlertDialog) panel.getTag();
    }

    @Override
    public final Object execute() {
        activity.postAction(new PendingKey(dialog, activity, panel, (byte) 3));
        return UnitValue.INSTANCE;
    }

    /** One's own OpenAI-compatible server: address, model and key. */
    public final void askCustom() {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(activity.dp(20), activity.dp(8), activity.dp(20), 0);
        EditText address = new EditText(activity);
        address.setHint("Adres (https://…/v1)");
        EditText model = new EditText(activity);
        model.setHint("Model");
        EditText key = new EditText(activity);
        key.setHint("Anahtar (gerekmiyorsa boş)");
        form.addView(address);
        form.addView(model);
        form.addView(key);
        // The positive button gets no listener here, so the builder does not bind its own click
        // handling to it.
        AlertDialog ask = new AlertDialog.Builder(activity).setTitle("Kendi sunucum").setView(form)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
        // The button exists only once the dialog is shown. Replacing its click listener there
        // keeps the dialog open on "Kaydet", so DialogClickListener3 decides when the dialog
        // closes.
        ask.setOnShowListener(shown -> ask.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new DialogClickListener3(new ProviderCallback(this), ask, address, model, key, activity, true)));
        ask.show();
    }
}

/*
 * Subclasses DialogBuilder and adds two static pass-throughs to addField and show, so that a form
 * can be built and shown under this name. Dates on a form are written day.month.year in Turkish
 * locale.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Locale;

// The form dialog builder under another name.
public class DialogContext extends DialogBuilder {
    // How a form shows dates.
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));

    public DialogContext(Context context) {
        super(context);
    }

    /**
     * Hands every argument to addField unchanged and returns the EditText it creates.
     */
    public static EditText addEditText(DialogBuilder builder, String label, String value, Object kind, String hint, int defaults) {
        return addField(builder, label, value, kind, hint, defaults);
    }

    /**
     * Forwards to show with the same title, button labels, save action and defaults.
     */
    public static ShownDialog showDialog(DialogBuilder builder, String title, String save, String cancel, ActionFunction onSave, int defaults) {
        return show(builder, title, save, cancel, onSave, defaults);
    }
}

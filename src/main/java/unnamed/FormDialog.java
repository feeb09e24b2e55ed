package unnamed;

import android.content.Context;

import java.util.List;

// The form dialog builder under another name.
public class FormDialog extends DialogBuilder {
    public FormDialog(Context context) {
        super(context);
    }

    public final ChoiceField tur(String label, String selected, List options) {
        return addChoice(label, selected, options);
    }
}

package unnamed;

import android.content.Context;

// A DialogBuilder's dialog under another name (see AppDialog).
public class ConfirmDialog extends CompatAlertDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}

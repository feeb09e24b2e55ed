package unnamed;

import android.content.Context;

// A DialogBuilder's dialog under another name (see AppDialog).
public class AppAlertDialog extends ConfirmDialog {
    public AppAlertDialog(Context context) {
        super(context);
    }
}

package unnamed;

import android.content.Context;

// A DialogBuilder's dialog under another name (see AppDialog).
public class ManagedDialog extends AppAlertDialog {
    public ManagedDialog(Context context) {
        super(context);
    }
}

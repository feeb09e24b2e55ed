package unnamed;

import android.content.Context;

// A DialogBuilder's dialog under another name (see AppDialog).
public class NotificationDialog extends ManagedDialog {
    public NotificationDialog(Context context) {
        super(context);
    }
}

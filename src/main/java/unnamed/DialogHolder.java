package unnamed;

import android.content.Context;

// A DialogBuilder's dialog under another name (see AppDialog).
public class DialogHolder extends NotificationDialog {
    // The request dialog on screen, replaced by the next one.
    public static AppDialog active;

    public DialogHolder(Context context) {
        super(context);
    }
}

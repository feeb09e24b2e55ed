package unnamed;

import android.content.Context;

// A DialogBuilder's dialog under another name (see AppDialog).
public class CompatAlertDialog extends CompatDialog {
    public CompatAlertDialog(Context context) {
        super(context);
    }
}

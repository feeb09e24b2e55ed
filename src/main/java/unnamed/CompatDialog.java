package unnamed;

import android.content.Context;

// A DialogBuilder's dialog under another name (see AppDialog).
public class CompatDialog extends AppDialog {
    public CompatDialog(Context context) {
        super(context);
    }
}

package unnamed;

import android.content.Context;

// A DialogBuilder's dialog under another name (see AppDialog).
public class ShownDialog extends DialogHolder {
    public ShownDialog(Context context) {
        super(context);
    }
}

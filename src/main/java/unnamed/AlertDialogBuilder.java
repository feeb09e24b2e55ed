package unnamed;

import android.content.Context;

// The dialog builder under another name.
public class AlertDialogBuilder extends DialogBuilder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}

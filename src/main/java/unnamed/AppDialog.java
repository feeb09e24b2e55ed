package unnamed;

import android.content.Context;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/**
 * The alert dialog a DialogBuilder creates. The names CompatDialog, CompatAlertDialog,
 * ConfirmDialog, AppAlertDialog, ManagedDialog, NotificationDialog, DialogHolder and ShownDialog
 * that the screens cast it to extend it in turn; ShownDialog is the one created.
 */
public class AppDialog extends AlertDialog {
    // The list of items, when the builder was given items.
    public ListView list;

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    public ListView getListView() {
        return list != null ? list : super.getListView();
    }
}

/*
 * Answers a tap in a list dialog by its tag: with tag 4, the tapped position picks the firm record
 * from items and opens the password dialog for that firm's shared device. Other tags do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

/** Kind 4: the firm whose shared device's password is to be set was picked (AppUtils2.showSetPinDialog). */
public final class ListChoiceListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final List items;
    public final byte kind;

    public ListChoiceListener(Activity activity, List items, byte kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 4:
                // which is the tapped row, so items must be in the same order as the rows shown.
                AppUtils2.showSetPinDialog(this.activity, (Map) this.items.get(which), null);
                return;
        }
    }
}

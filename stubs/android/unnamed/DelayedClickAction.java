// Stand-in for appcompat's ShowableListMenu: a popup list that can be shown and dismissed.
package unnamed;

import android.widget.ListView;

public interface DelayedClickAction {
    void show();

    void dismiss();

    boolean isShowing();

    ListView getListView();
}

// Stand-in for appcompat's DropDownListView: the list shown in a popup.
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public boolean listSelectionHidden;

    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}

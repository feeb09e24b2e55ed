// Stand-in for Material's MaterialAutoCompleteTextView: a text field whose suggestions show in a list popup.
package unnamed;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class AutoCompleteField extends AutoCompleteTextView {
    public final PopupController popup;

    public AutoCompleteField(Context context) {
        super(context);
        popup = new PopupController(context, null, android.R.attr.listPopupWindowStyle, 0);
        popup.anchorView = this;
        popup.modal = true;
    }

    // Shows the selected item as the text, without filtering again.
    public void selectValue(Object item) {
        setText(convertSelectionToString(item), false);
    }
}

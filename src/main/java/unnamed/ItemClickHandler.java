/*
 * Routes a list item click to one of three popup owners chosen by kind: a drop-down spinner popup,
 * an auto-complete field or a SearchView. The spinner and auto-complete branches apply the choice
 * to their owner, forward it to that owner's own item click listener when one is set, and then
 * close the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;


public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final byte kind;

    public final Object target;

    public ItemClickHandler(Object obj, byte b2) {
        this.kind = b2;
        this.target = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        byte b2 = this.kind;
        Object obj = this.target;
        switch (b2) {
            // Kind 0: performItemClick is skipped when the spinner has no listener, but the
            // selection is set and the popup is dismissed either way.
            case 0:
                DropDownSpinnerPopup dropDownSpinnerPopup = (DropDownSpinnerPopup) obj;
                AdapterView adapterView2 = dropDownSpinnerPopup.anchorSpinner;
                adapterView2.setSelection(i);
                if (adapterView2.getOnItemClickListener() != null) {
                    adapterView2.performItemClick(view, i, dropDownSpinnerPopup.adapter.getItemId(i));
                }
                dropDownSpinnerPopup.dismiss();
                break;
            case 1:
                AutoCompleteField autoCompleteField = (AutoCompleteField) obj;
                PopupController popupController = autoCompleteField.popup;
                // A negative position means the click did not come from a row, so the value comes
                // from the popup list's selection, or is null when the popup is hidden.
                autoCompleteField.selectValue(i < 0 ? !popupController.popupWindow.isShowing() ? null : popupController.listView.getSelectedItem() : autoCompleteField.getAdapter().getItem(i));
                AdapterView.OnItemClickListener onItemClickListener = autoCompleteField.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // For such clicks the forwarded view, position and id come from the popup
                    // list, falling back to null, -1 and Long.MIN_VALUE when it is not showing.
                    if (view == null || i < 0) {
                        view = !popupController.popupWindow.isShowing() ? null : popupController.listView.getSelectedView();
                        i = !popupController.popupWindow.isShowing() ? -1 : popupController.listView.getSelectedItemPosition();
                        j = !popupController.popupWindow.isShowing() ? Long.MIN_VALUE : popupController.listView.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(popupController.listView, view, i, j);
                }
                popupController.dismiss();
                break;
            default:
                ((SearchView) obj).m(i);
                break;
        }
    }
}

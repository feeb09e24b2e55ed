/*
 * Shows an autocomplete field's suggestion list as soon as the field gains focus, without waiting
 * for typed text.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ixnolia.yonetici.UrunlerActivity;

/** The category field offers the known categories as soon as it is entered. */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final UrunlerActivity activity;
    public final AutoCompleteTextView view;

    public FocusChangeHandler(UrunlerActivity activity, AutoCompleteTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Opens only when the screen is not finishing and the adapter holds at least one item;
        // otherwise nothing happens.
        if (hasFocus && !this.activity.isFinishing() && this.view.getAdapter() != null && this.view.getAdapter().getCount() > 0) {
            this.view.showDropDown();
        }
    }
}

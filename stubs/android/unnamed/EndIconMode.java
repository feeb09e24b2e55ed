// Stand-in for Material's EndIconDelegate: one end icon mode of a text field and the hooks the field calls.
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * layout and endLayout hold the same object, and inputField is that layout's end icon button.
 */
public abstract class EndIconMode {
    public final EndIconLayout layout;
    public final EndIconLayout endLayout;
    public final View inputField;

    public EndIconMode(EndIconLayout endLayout) {
        this.layout = endLayout;
        this.endLayout = endLayout;
        this.inputField = endLayout.endIconView;
    }

    public abstract void setUp();

    public abstract int getEndIconContentDescriptionRes();

    public abstract int getEndIconDrawableRes();

    public abstract View.OnFocusChangeListener getOnFocusChangeListener();

    public abstract View.OnClickListener getOnClickListener();

    public abstract View.OnFocusChangeListener getEditTextFocusChangeListener();

    public abstract void onEditTextAttached(EditText editText);

    public abstract void onFocusChanged(boolean hasFocus);

    public abstract void initAnimators();

    public abstract void postIconUpdate();
}

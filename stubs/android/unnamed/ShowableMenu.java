// Stand-in for appcompat's AppCompatSpinner.SpinnerPopup: the spinner's drop-down or dialog popup.
package unnamed;

import android.widget.ListAdapter;

public interface ShowableMenu {
    void setAdapter(ListAdapter adapter);

    void setPromptText(CharSequence text);

    CharSequence getPromptText();

    void setHorizontalOffset(int offset);

    void show(int textDirection, int textAlignment);

    void dismiss();

    boolean isShowing();
}

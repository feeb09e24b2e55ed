/*
 * Serves as a dialog button listener that reads the EditText, trims it and passes the text to the
 * callback's apply2. Both modes deliver the same value; mode 0 first reads
 * ProfilActivity.documentLabels.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixnolia.yonetici.ProfilActivity;

import java.util.LinkedHashMap;

public final class ProfileEditClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final ActionFunction callback;
    public final EditText input;

    public ProfileEditClickListener(ActionFunction callback, EditText input, byte mode) {
        this.mode = mode;
        this.callback = callback;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                LinkedHashMap linkedHashMap = ProfilActivity.documentLabels;
                // Trimming drops outer whitespace only, so "  abc  " reaches the callback as
                // "abc"; an all-blank field arrives as an empty string.
                this.callback.apply2(StringUtils.trimmed(this.input.getText().toString()).toString());
                break;
            default:
                this.callback.apply2(StringUtils.trimmed(this.input.getText().toString()).toString());
                break;
        }
    }
}

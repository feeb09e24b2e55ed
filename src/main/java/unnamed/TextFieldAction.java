/*
 * Pastes the clipboard's first item as trimmed text into the field, replacing what was there, or
 * shows a notice when no text is available.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.EditText;

import com.ixnolia.yonetici.BaseActivity;

/** Kind 5: the clipboard's text goes into the field (a copied key). */
public final class TextFieldAction implements Task {
    public final byte kind;
    public final BaseActivity activity;
    public final EditText field;

    public TextFieldAction(BaseActivity activity, EditText field, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.field = field;
    }

    @Override
    public final Object execute() {
        // getSystemService can return null, which is treated like an empty clipboard.
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        // A clip whose first item has no text, such as one holding only a URI, also counts as
        // empty.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            activity.showMessage("Panoda metin yok.");
        } else {
            field.setText(clip.getItemAt(0).getText().toString().trim());
        }
        return UnitValue.INSTANCE;
    }
}

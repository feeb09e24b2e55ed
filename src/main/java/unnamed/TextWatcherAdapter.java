/*
 * Keeps the edited product item in step with its text field: after each change the whole text is
 * written into the item field picked by kind. Only afterTextChanged acts; the other two callbacks
 * exist because TextWatcher requires them.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** The product edit dialog's free-text fields: 0 the kitchen station, 1 the description. */
public final class TextWatcherAdapter implements TextWatcher {
    public final ExerciseItem item;
    public final byte kind;

    public TextWatcherAdapter(ExerciseItem item, byte kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable is stored as an empty string. Kinds other than 0 and 1 store nothing.
        String value = editable == null ? "" : editable.toString();
        switch (this.kind) {
            case 0:
                this.item.station = value;
                break;
            case 1:
                this.item.description = value;
                break;
        }
    }
}

package unnamed;

import android.widget.Spinner;

import java.util.List;

/**
 * A chosen value: for a choice field, the key under the spinner's selection (items holds the keys
 * in spinner order); otherwise whatever was put in value. first and second carry a builder's two
 * values.
 */
public class SelectedOption {
    public Object first;
    public Object second;
    public Object spinner;
    public List items;
    public Object value;

    public SelectedOption(byte kind, boolean flag) {
        this.second = flag;
    }

    public SelectedOption(Spinner spinner, List items) {
        this.spinner = spinner;
        this.items = items;
    }

    public final String getSelected() {
        if (spinner != null) {
            int position = ((Spinner) spinner).getSelectedItemPosition();
            value = position >= 0 && position < items.size() ? items.get(position) : null;
        }
        return value == null ? null : value.toString();
    }

    public final String selected() { return getSelected(); }
    public final String selectedId() { return getSelected(); }
    public final String text() { return getSelected(); }

    // Moves the selection to the key; an unknown key leaves it where it is.
    public final void select(String key) {
        int position = items.indexOf(key);
        if (position >= 0) {
            ((Spinner) spinner).setSelection(position);
            value = key;
        }
    }
}

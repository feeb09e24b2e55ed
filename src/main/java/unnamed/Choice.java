package unnamed;

import android.widget.Spinner;

import java.util.List;

/** A form's choice (a list, or a date kept in value). */
public final class Choice extends SelectedOption {
    public Choice(Spinner spinner, List items) {
        super(spinner, items);
    }

    public final String selectedValue() {
        return getSelected();
    }
}

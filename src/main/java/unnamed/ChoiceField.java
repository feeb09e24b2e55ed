package unnamed;

import android.widget.Spinner;

import java.util.List;

// A form's choice, which can report each new selection.
public final class ChoiceField extends SelectedOption {
    public ChoiceField(Spinner spinner, List items) {
        super(spinner, items);
    }

    // The handler gets the selected key each time the selection changes.
    public final void onChange(ActionFunction handler) {
        ((Spinner) spinner).setOnItemSelectedListener(new SpinnerSelectionListener(handler, this));
    }
}

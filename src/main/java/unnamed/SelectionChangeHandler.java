package unnamed;

import android.widget.Button;

import java.util.Set;

/** Runs once a multiple choice is confirmed; the tag picks what follows it. */
public final class SelectionChangeHandler implements Task {
    public final Button button;
    public final Set selected;
    public final byte kind;

    public SelectionChangeHandler(Button button, Set selected, byte kind) {
        this.button = button;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 24:
                // Districts chosen in the job-ad filter: the neighbourhood choice opens to them.
                this.button.setEnabled(!this.selected.isEmpty());
                this.button.setText(this.selected.isEmpty() ? "Mahalle Seç (önce İlçe seçin)" : "Mahalle Seç (" + this.selected.size() + " ilçe)");
                break;
        }
        return UnitValue.INSTANCE;
    }
}

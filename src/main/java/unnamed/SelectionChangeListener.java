package unnamed;

import android.widget.CompoundButton;

import java.util.Set;

/** A check box of a multiple choice: checking puts its item into the chosen set, unchecking takes it out. */
public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Set selected;
    public final Object item;
    public final byte kind;

    public SelectionChangeListener(Set selected, Object item, byte kind) {
        this.selected = selected;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 2:
                if (checked) {
                    this.selected.add(this.item);
                } else {
                    this.selected.remove(this.item);
                }
                return;
        }
    }
}

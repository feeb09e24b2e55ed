package unnamed;

import android.view.View;

/** The package category radios of the listing filters: 0 restaurant / market ("siparis"), 1 cargo ("kargo"). */
public final class RadioClickListener implements View.OnClickListener {
    public final byte kind;
    public final ActionFunction onCategory;

    public RadioClickListener(ActionFunction onCategory, byte kind) {
        this.kind = kind;
        this.onCategory = onCategory;
    }

    @Override
    public final void onClick(View view) {
        onCategory.apply2(this.kind == 0 ? "siparis" : "kargo");
    }
}

/*
 * Adds an empty content line (tag 1) or an empty extra (tag 0) to the item being edited. It then
 * redraws the editor and runs onChanged so the views that depend on the item update.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.UrunlerActivity;

import java.util.ArrayList;

/** The content editor's links: 1 "+ İçerik ekle" (a content line, chosen as none / little / plenty), 0 "+ Ekstra ekle". */
public final class AddRowAction implements Task {
    public final ExerciseItem item;
    public final UrunlerActivity activity;
    public final LinearLayout form;
    public final Task onChanged;
    public final byte kind;

    public AddRowAction(ExerciseItem item, UrunlerActivity activity, LinearLayout form, Task onChanged, byte kind) {
        this.item = item;
        this.activity = activity;
        this.form = form;
        this.onChanged = onChanged;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 1:
                // A new content line starts with empty strings and its own list, to be filled in
                // through the redrawn form.
                this.item.contents.add(new ProductGroup("", "", null, new ArrayList()));
                break;
            case 0:
                this.item.extras.add(new ProductOption("", ""));
                break;
        }
        // The redraw and onChanged run for every tag, so an unknown tag only redraws without
        // adding anything.
        this.activity.renderIngredients(this.form, this.item, this.onChanged);
        this.onChanged.run();
        return UnitValue.INSTANCE;
    }
}

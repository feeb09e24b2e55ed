/*
 * Both constructors take the same objects; only their order differs, and it sets the remove flag.
 * execute changes item.contents or group.options in place, redraws the editor with
 * renderIngredients and then runs onChanged.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.UrunlerActivity;

/**
 * The content editor's line buttons: "✕" removes the content line, "+ seçenek" adds an empty
 * choice to it. The editor is drawn again and the description follows.
 */
public final class RemoveOptionAction implements Task {
    public final ExerciseItem item;
    public final ProductGroup group;
    public final UrunlerActivity activity;
    public final LinearLayout form;
    public final Task onChanged;
    public final boolean remove;

    public RemoveOptionAction(ExerciseItem item, ProductGroup group, UrunlerActivity activity, LinearLayout form, Task onChanged) {
        this.item = item;
        this.group = group;
        this.activity = activity;
        this.form = form;
        this.onChanged = onChanged;
        this.remove = true;
    }

    /**
     * Group first selects adding a choice; item first selects removing the group.
     */
    public RemoveOptionAction(ProductGroup group, UrunlerActivity activity, LinearLayout form, ExerciseItem item, Task onChanged) {
        this.item = item;
        this.group = group;
        this.activity = activity;
        this.form = form;
        this.onChanged = onChanged;
        this.remove = false;
    }

    @Override
    public final Object execute() {
        if (this.remove) {
            // List.remove(Object) leaves contents unchanged when the group is no longer in it.
            this.item.contents.remove(this.group);
        } else {
            this.group.options.add(new ProductOption("", ""));
        }
        this.activity.renderIngredients(this.form, this.item, this.onChanged);
        // onChanged runs after the redraw, so it sees the item already changed.
        this.onChanged.run();
        return UnitValue.INSTANCE;
    }
}

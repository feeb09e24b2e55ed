package unnamed;

import android.view.View;

import com.ixnolia.kurye.IlanlarActivity;

import java.util.List;

/** "Sil" beside a saved notification filter: the filter leaves the data tree, then the list opens again. */
public final class ItemDeleteListener implements View.OnClickListener {
    public final boolean single;
    public final PathReference node;
    public final Snapshot filter;
    public final IlanlarActivity activity;
    public final Object dialog;
    public final List saved;
    public final byte kind;

    public ItemDeleteListener(boolean single, PathReference node, Snapshot filter, IlanlarActivity activity, Object dialog,
            List saved, byte kind) {
        this.single = single;
        this.node = node;
        this.filter = filter;
        this.activity = activity;
        this.dialog = dialog;
        this.saved = saved;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                view.setEnabled(false);
                // A filter saved the old way is the node itself; otherwise it is one child of it.
                Task2 task = this.single ? this.node.setValue(null) : this.node.child(this.filter.getKey()).setValue(null);
                PendingKey done = new PendingKey(this.activity, this.dialog, this.saved, (byte) 16);
                task.addOnSuccessListener(MainExecutor.INSTANCE, result -> done.apply2(result));
                task.addOnFailureListener(MainExecutor.INSTANCE, error -> {
                    view.setEnabled(true);
                    ToastUtil.show(this.activity, "Silinemedi: ".concat(ErrorMessages.describe(error)), 1);
                });
                return;
            }
        }
    }
}

package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerUpdater {
    public final RecyclerView recyclerView;

    public RecyclerUpdater(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }

    public final void postUpdate() {
        RecyclerView recyclerView2 = this.recyclerView;
        if (!RecyclerView.H0 || !recyclerView2.v || !recyclerView2.u) {
            recyclerView2.C = true;
            recyclerView2.requestLayout();
            return;
        }
        UpdateRunnable updateRunnable = recyclerView2.k;
        WeakHashMap weakHashMap = bz1.a;
        recyclerView2.postOnAnimation(updateRunnable);
    }
}

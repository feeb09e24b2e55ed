/*
 * Asks a RecyclerView to lay itself out again, either at once or on the next animation frame.
 */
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
        // Only a fixed-size view that is attached to a window defers the request with
        // postOnAnimation.
        if (!recyclerView2.hasFixedSize() || !recyclerView2.isAttachedToWindow()) {
            recyclerView2.requestLayout();
            return;
        }
        Runnable updateRunnable = recyclerView2::requestLayout;
        WeakHashMap weakHashMap = bz1.a;
        recyclerView2.postOnAnimation(updateRunnable);
    }
}

/*
 * Base for RecyclerView scroll listeners: subclasses must handle scroll deltas, while state
 * changes do nothing by default.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollCallback {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);
}

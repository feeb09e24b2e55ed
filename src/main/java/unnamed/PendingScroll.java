/*
 * Mutable holder for a pending RecyclerView scroll: position, offset and distance.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class PendingScroll {
    public boolean pending;
    public int position;
    public int offset;
    public int scrollDistance;
    public RecyclerView recyclerView;
}

package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.ixnolia.yonetici.PaketYonetimActivity;

/**
 * What a swipe on a dispatch board list does (DispatchRunnable): kind 0 the live deliveries
 * (right: delivered, left: back to the pool; tag the summary line), any other kind the pool (right:
 * ready, left: waiting; tag the firm). The action runs once the list's animations have ended.
 */
public final class ActionSpec extends ItemTouchHelper.SimpleCallback {
    public final int kind;
    public final Object tag;
    public final PaketYonetimActivity activity;
    public AnimationQueue queue;

    public ActionSpec(PaketYonetimActivity activity, int kind, Object tag) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = activity;
        this.kind = kind;
        this.tag = tag;
    }

    // Lets the list's rows be swiped.
    public final void attach(RecyclerView list) {
        queue = new AnimationQueue(list, this);
        new ItemTouchHelper(this).attachToRecyclerView(list);
    }

    @Override
    public final boolean onMove(androidx.recyclerview.widget.RecyclerView list, androidx.recyclerview.widget.RecyclerView.ViewHolder from,
                                androidx.recyclerview.widget.RecyclerView.ViewHolder to) {
        return false;
    }

    @Override
    public final void onSwiped(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int direction) {
        swiped((ItemHolder) holder, direction);
    }

    // The row was swiped (or its button pressed) in the direction (ItemTouchHelper.RIGHT or LEFT).
    public final void swiped(ItemHolder holder, int direction) {
        if (holder.owner == null) holder.owner = queue.recyclerView;
        new DispatchRunnable((byte) 4, direction, queue, new ChangeInfo(holder)).run();
    }
}

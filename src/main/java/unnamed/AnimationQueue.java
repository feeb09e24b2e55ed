package unnamed;

import java.util.ArrayList;

/** A list's swipes waiting to act: the list, the swiped rows still animating, and what a swipe does. */
public final class AnimationQueue {
    public final RecyclerView recyclerView;
    public final ArrayList pendingChanges = new ArrayList();
    public final ActionSpec action;

    public AnimationQueue(RecyclerView recyclerView, ActionSpec action) {
        this.recyclerView = recyclerView;
        this.action = action;
    }
}

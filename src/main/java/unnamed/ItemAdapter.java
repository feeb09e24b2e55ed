/*
 * RecyclerView adapter for the dispatch board's packages. replace swaps the whole list and
 * refreshes every row. Each row is a new vertical LinearLayout, and binding clears that card
 * before the binder fills it from the entry at its position.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.ArrayList;
import java.util.List;

/** The packages of a dispatch board list (entries); the binder fills a row's card from its package. */
public class ItemAdapter extends Adapter<ItemHolder> {
    /**
     * The adapter owns this list; replace copies items into it rather than keeping the caller's
     * list.
     */
    public final List entries = new ArrayList();
    public final Changes observable = new Changes();
    public final ResultHandler binder;

    /** Tells the list that its packages changed. */
    public final class Changes {
        public final void notifyChanged() {
            // Redraws every row, since replace may have changed any of them.
            notifyDataSetChanged();
        }
    }

    public ItemAdapter(ResultHandler binder) {
        this.binder = binder;
    }

    public final void replace(List items) {
        entries.clear();
        entries.addAll(items);
        observable.notifyChanged();
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height fitted to the
        // content.
        card.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-1, -2));
        return new ItemHolder(card);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        holder.boundAdapter = this;
        // A recycled card still holds the previous package's views, so they are removed before the
        // binder adds new ones.
        holder.card.removeAllViews();
        binder.invoke(holder.card, entries.get(position));
    }

    @Override
    public final void onViewAttachedToWindow(ItemHolder holder) {
        // Set on attach, when the row's parent is known: the parent if it is a RecyclerView,
        // otherwise null.
        holder.owner = holder.itemView.getParent() instanceof RecyclerView ? (RecyclerView) holder.itemView.getParent() : null;
    }

    @Override
    public final int getItemCount() {
        return entries.size();
    }
}

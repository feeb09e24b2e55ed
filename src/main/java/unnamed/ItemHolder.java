package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** A row of a dispatch board list: the list it is in and the adapter that bound it. */
public final class ItemHolder extends ViewHolder {
    public final LinearLayout card;
    public RecyclerView owner;
    public ItemAdapter boundAdapter;

    public ItemHolder(LinearLayout card) {
        super(card);
        this.card = card;
    }
}

package unnamed;

import android.content.Context;

/**
 * The dispatch board's package lists: a RecyclerView that knows whether it is attached (u), the
 * list position of a row (I) and hands out its adapter and animator under the board's types.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public boolean u;

    public RecyclerView(Context context) {
        super(context);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        setItemAnimator(new RowAnimator());
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        u = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        u = false;
        super.onDetachedFromWindow();
    }

    // The row's place in the list, -1 when it has none.
    public final int I(ItemHolder holder) {
        return holder.getBindingAdapterPosition();
    }

    @Override
    public RowAnimator getItemAnimator() {
        ItemAnimator animator = super.getItemAnimator();
        return animator instanceof RowAnimator ? (RowAnimator) animator : null;
    }

    @Override
    public ItemAdapter getAdapter() {
        return (ItemAdapter) super.getAdapter();
    }
}

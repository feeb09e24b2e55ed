/*
 * A click flips one job posting's aktif flag under ilanlar/<id> in the store. Kind 1 writes the
 * negation of the active value captured when the listener was built. On the main executor it then
 * either reports the new state and reloads the firm's postings into the container, or shows the
 * described error. Any other kind does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.IlanVerActivity;

/** Opens or closes a job posting ("aktif"); the tag picks the list. 1: the firm's postings, read again afterwards. */
public final class ToggleListingListener implements View.OnClickListener {
    public final byte kind;
    public final DataStore store;
    public final String id;
    public final boolean active;
    public final Object activity;
    public final LinearLayout container;

    public ToggleListingListener(DataStore store, String id, boolean active, Object activity, LinearLayout container, byte kind) {
        this.kind = kind;
        this.store = store;
        this.id = id;
        this.active = active;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                IlanVerActivity screen = (IlanVerActivity) activity;
                // The value written comes from the captured active field, not from a fresh read of
                // the store.
                store.child("ilanlar").child(id).child("aktif").setValue(!active)
                        .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                            // active holds the old state, so true means the posting was just
                            // closed.
                            screen.showMessage(active ? "İlan kapatıldı" : "İlan açıldı");
                            screen.loadListings(container);
                        })
                        .addOnFailureListener(MainExecutor.INSTANCE, e -> screen.showMessage(ErrorMessages.describe(e)));
                return;
            }
        }
    }
}

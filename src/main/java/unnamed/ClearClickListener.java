package unnamed;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.ixnolia.kurye.PaketIlanlariActivity;

/** The listing screen's floating controls: 0 the map's "✕" drops the selected listing, 1 the category note opens the filters. */
public final class ClearClickListener implements View.OnClickListener {
    public final byte kind;
    public final PaketIlanlariActivity activity;

    public ClearClickListener(PaketIlanlariActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.selectedListing = null;
                activity.refreshMapOverlays();
                return;
            default:
                activity.drawer.openDrawer(GravityCompat.START);
                return;
        }
    }
}

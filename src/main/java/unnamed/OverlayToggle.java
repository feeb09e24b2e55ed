package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.ixnolia.kurye.PaketIlanlariActivity;

/**
 * Back while a listing is selected on the map (tag 3): the selection is dropped instead of
 * leaving the screen. Enabled only while there is a selection to drop.
 */
public final class OverlayToggle extends OnBackPressedCallback {
    public final byte kind;
    public final PaketIlanlariActivity activity;

    public OverlayToggle(PaketIlanlariActivity activity, byte kind) {
        super(false);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 3:
                activity.selectedListing = null;
                activity.refreshMapOverlays();
                return;
        }
    }
}

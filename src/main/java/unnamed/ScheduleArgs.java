package unnamed;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;

import com.ixnolia.kurye.PaketIlanlariActivity;

/** Taps on the listing map that no pin took (tag 12): a tap on the empty map drops the selection. */
public final class ScheduleArgs implements MapEventsReceiver {
    public final byte kind;
    public final PaketIlanlariActivity activity;

    public ScheduleArgs(PaketIlanlariActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean singleTapConfirmedHelper(GeoPoint point) {
        switch (this.kind) {
            case 12:
                if (activity.selectedListing == null) {
                    return false;
                }
                activity.selectedListing = null;
                activity.refreshMapOverlays();
                return true;
        }
        return false;
    }

    @Override
    public final boolean longPressHelper(GeoPoint point) {
        return false;
    }
}

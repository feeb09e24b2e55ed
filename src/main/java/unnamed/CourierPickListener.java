/*
 * Handles a tap in a courier list for one package. It reads the chosen courier's phone and name
 * from couriers by position and refuses a courier already at the firm's limit with a long toast.
 * Otherwise it runs CourierAssignmentHelper.assign, whose callback sets the package aside through
 * LayoutActions and dims the row.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** A courier chosen among those who can take a package (in the queue or on the way): the package is set aside for the courier. */
public final class CourierPickListener implements DialogInterface.OnClickListener {
    public final ArrayList couriers;
    public final PaketYonetimActivity host;
    public final PaketYonetimActivity activity;
    public final ItemFlags item;
    public final List members;
    public final LinkedHashMap names;
    public final String label, note;
    public final LinearLayout row;

    public CourierPickListener(ArrayList couriers, PaketYonetimActivity host, PaketYonetimActivity activity, ItemFlags item, List members,
                               LinkedHashMap names, String label, String note, LinearLayout row) {
        this.couriers = couriers;
        this.host = host;
        this.activity = activity;
        this.item = item;
        this.members = members;
        this.names = names;
        this.label = label;
        this.note = note;
        this.row = row;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must index couriers, so this list has to be in the same order as the dialog's
        // items; key is the phone and value the name.
        KeyValue courier = (KeyValue) couriers.get(which);
        String phone = (String) courier.key, name = (String) courier.value;
        // Example: with maxPending 3, a courier already holding 3 packages gets the toast and
        // nothing is written, while one holding 2 passes.
        if (!CourierAssignmentHelper.hasCapacity(activity, phone)) {
            Toast.makeText(activity, name + " dolu (en fazla " + activity.maxPending + " bekleyen paket)", Toast.LENGTH_LONG).show();
            return;
        }
        // The set-aside and the dimming happen only inside the callback handed to assign, not
        // right after the tap.
        CourierAssignmentHelper.assign(activity, phone, item, () -> {
            LayoutActions.assign(activity, activity.firmCode, phone, name, ListFactory.listOf(new Object[]{item}));
            row.setAlpha(0.6f);
            return UnitValue.INSTANCE;
        });
    }
}

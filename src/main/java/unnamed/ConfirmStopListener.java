/*
 * When the dialog button is clicked with tag 3, ends the courier's shift through
 * ShiftManagerKt.stopShift, passing "kurye". Any other tag does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.MainActivity;

/** Kind 3: "Evet, Bitir": the courier ends the shift. */
public final class ConfirmStopListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public ConfirmStopListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3:
                ShiftManagerKt.stopShift(activity, "kurye");
                return;
            default:
        }
    }
}

/*
 * Dialog button handler that switches the stored PaketIlanlariActivity to a tab chosen by kind: 0
 * selects ilanlar, and any other value selects odemeler.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.PaketIlanlariActivity;

public final class PaketIlanlariClickListener implements DialogInterface.OnClickListener {
    // Selects which tab the dialog button opens.
    public final byte kind;
    public final PaketIlanlariActivity activity;

    public PaketIlanlariClickListener(PaketIlanlariActivity paketIlanlariActivity, byte b) {
        this.kind = b;
        this.activity = paketIlanlariActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are not read; only kind, fixed at construction, decides
        // the tab.
        switch (this.kind) {
            case 0:
                PaketIlanlariActivity paketIlanlariActivity = this.activity;
                paketIlanlariActivity.selectTab("ilanlar");
                break;
            default:
                PaketIlanlariActivity paketIlanlariActivity2 = this.activity;
                paketIlanlariActivity2.selectTab("odemeler");
                break;
        }
    }
}

package unnamed;

import android.widget.TextView;

/** Where taking the machines onto the device is reported: a status line, and what is drawn again. */
public final class ChartOptions {
    public final TextView status;
    public final Refresher refresher;

    public ChartOptions(TextView status, Refresher refresher) {
        this.status = status;
        this.refresher = refresher;
    }

    public final void done(int machines, int records) {
        status.setText(machines + " makine ve " + records + " kayıt bu cihaza alındı.");
        if (refresher != null) refresher.refresh();
    }
}

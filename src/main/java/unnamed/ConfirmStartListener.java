package unnamed;

import android.content.DialogInterface;

import java.util.List;

/** "Sil" of a refused record: it leaves the list shown and the session's refused records. */
public final class ConfirmStartListener implements DialogInterface.OnClickListener {
    public final List records;
    public final int index;

    public ConfirmStartListener(List records, int index) {
        this.records = records;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.index >= 0 && this.index < this.records.size()) {
            RejectedRecords.INSTANCE.remove(this.records.remove(this.index));
        }
    }
}

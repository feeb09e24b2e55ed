/*
 * Keeps every input of a package card's summary. When the firm's name arrives, apply2 rebuilds the
 * whole text through PaketlerimActivity.buildPackageText with that name added, and sets it on the
 * summary view.
 */
package unnamed;

import android.widget.TextView;

import com.ixnolia.kurye.PaketlerimActivity;

import java.text.SimpleDateFormat;

/** A package card's summary written again once its firm's name is known. */
public final class FirmaNameCallback implements ActionFunction {
    public final TextView summary;
    public final PaketlerimActivity activity;
    public final DeliveryOrder order;
    public final String status;
    public final int index;
    public final String displayName;
    public final SimpleDateFormat dateFormat;
    public final String readyNote;

    public FirmaNameCallback(TextView summary, PaketlerimActivity activity, DeliveryOrder order, String status, int index,
            String displayName, SimpleDateFormat dateFormat, String readyNote) {
        this.summary = summary;
        this.activity = activity;
        this.order = order;
        this.status = status;
        this.index = index;
        this.displayName = displayName;
        this.dateFormat = dateFormat;
        this.readyNote = readyNote;
    }

    @Override
    public final Object apply2(Object firmaAdi) {
        // The argument is cast to String, so the caller must pass a String or null.
        summary.setText(PaketlerimActivity.buildPackageText(activity, order, status, index, displayName, dateFormat, readyNote,
                (String) firmaAdi));
        // The return value carries no data; it only satisfies ActionFunction.
        return UnitValue.INSTANCE;
    }
}

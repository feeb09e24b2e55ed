/*
 * On a click of kind 20, reads the firm reference once and hands its coordinates and name to a
 * kind-15 PendingKey. Any other kind does nothing. A failed read only shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixnolia.kurye.MainActivity;

/**
 * Kind 20: the courier home's return card was tapped; the last firm's record is read and its place
 * ("konum" {lat, lng}, labelled with its name) opens in the map app (PendingKey 15).
 */
public final class FirmCardClickListener implements View.OnClickListener {
    public final DbReference firm;
    public final TextView label;
    public final MainActivity activity;
    public final byte kind;

    public FirmCardClickListener(DbReference firm, TextView label, MainActivity activity, byte kind) {
        this.firm = firm;
        this.label = label;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 20:
                this.firm.readOnce(new EventListener() {
                    @Override
                    public void onResult(Assignment snapshot) {
                        // The reply can arrive after the screen has closed; nothing is opened
                        // then.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Either coordinate is null when konum lacks it, and is passed to
                        // PendingKey in that form.
                        Double lat = (Double) snapshot.child("konum").child("lat").getValue(Double.class);
                        Double lng = (Double) snapshot.child("konum").child("lng").getValue(Double.class);
                        String name = (String) snapshot.child("firmaAdi").getValue(String.class);
                        // The name falls back from the record's firmaAdi to the label's text, then
                        // to "Firma" when there is no label. For example, an empty firmaAdi with a
                        // label reading "Depo" gives "Depo".
                        if (name == null || name.isEmpty()) {
                            name = label != null ? label.getText().toString() : "Firma";
                        }
                        new PendingKey(lat, name, lng, (byte) 15).apply2(activity);
                    }

                    @Override
                    public void handle(ApiError error) {
                        ToastUtil.show(activity, "Firma konumu okunamadı", 0);
                    }
                });
                return;
        }
    }
}

/*
 * Opens the manager's tools from the summary screen by kind, both for the firm code given at
 * construction; kinds other than 1 and 2 do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PatronActivity;

/** Taps in the manager's summary: 1 the day's figures open the summary page, 2 "+ Not ekle". */
public final class PatronClickListener implements View.OnClickListener {
    public final byte kind;
    public final PatronActivity activity;
    public final String companyCode;

    public PatronClickListener(byte kind, PatronActivity activity, String companyCode) {
        this.kind = kind;
        this.activity = activity;
        this.companyCode = companyCode;
    }

    @Override
    public final void onClick(View view) {
        PatronActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                // The summary page receives the firm code under firmaKodu and its title under
                // baslik.
                activity.startActivity(new Intent(activity, OzetActivity.class).putExtra("firmaKodu", this.companyCode)
                        .putExtra("baslik", "Günün özeti"));
                return;
            case 2:
                PatronUtils.showNoteDialog(activity, this.companyCode, null);
                return;
        }
    }
}

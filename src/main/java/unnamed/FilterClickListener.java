package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ixnolia.yonetici.KuryeFiltreActivity;

import java.util.ArrayList;

/** The buttons of the courier filter: 0 "all couriers", 1 apply the choice. */
public final class FilterClickListener implements View.OnClickListener {
    public final KuryeFiltreActivity activity;
    public final byte kind;

    public FilterClickListener(KuryeFiltreActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        KuryeFiltreActivity activity = this.activity;
        if (this.kind == 0) {
            // All couriers: the single choices go and every courier's button turns grey.
            activity.tumKurlerSecili = true;
            activity.seciliKuryeler.clear();
            activity.btnTumKuryelerGuncelle();
            for (Button button : activity.kuryeButonlari.values()) {
                button.setBackgroundColor(0xFFE0E0E0);
                button.setTextColor(0xFF18181B);
            }
            return;
        }
        // The chosen phones go back to the screen that asked; an empty list means all couriers.
        ArrayList<String> chosen = activity.tumKurlerSecili ? new ArrayList<>() : new ArrayList<>(activity.seciliKuryeler);
        activity.setResult(KuryeFiltreActivity.RESULT_OK, new Intent().putStringArrayListExtra("seciliKuryeler", chosen));
        activity.finish();
    }
}

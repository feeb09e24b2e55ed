package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.kurye.ReklamActivity;

/** The ad could not be fetched: its card says why instead of "Reklam aranıyor…". */
public final class AdLoadFailureListener implements FailureConsumer {
    public final LinearLayout card;
    public final ReklamActivity activity;

    public AdLoadFailureListener(LinearLayout card, ReklamActivity activity) {
        this.card = card;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (this.activity.isFinishing()) return;
        this.card.removeAllViews();
        this.card.addView(this.activity.createNote("Reklam alınamadı: ".concat(ErrorMessages.describe(exception))));
    }
}

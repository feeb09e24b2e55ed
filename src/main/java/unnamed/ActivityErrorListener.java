package unnamed;

import android.app.Activity;

import com.ixnolia.kurye.PaketlerimActivity;

/** A screen's request failed; the tag picks what the screen does about it. */
public final class ActivityErrorListener implements FailureConsumer {
    public final byte kind;
    public final Activity activity;

    public ActivityErrorListener(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 19:
                // The self-employed courier's tax details (kurye_esnaf_kaydet) were not saved.
                android.widget.Toast.makeText(this.activity, com.ixnolia.kurye.ProfilActivity.errorMessage(exception), android.widget.Toast.LENGTH_LONG).show();
                return;
            case 3:
                // The listing's state could not be read again after its delivery: the list is
                // shown as the phone has it.
                PaketlerimActivity screen = (PaketlerimActivity) this.activity;
                if (!screen.isFinishing()) {
                    screen.refreshPackages(false);
                }
                return;
        }
    }
}

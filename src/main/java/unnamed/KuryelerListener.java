package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.KuryelerActivity;

/** A write of the courier roster went through; the tag tells the call sites apart (2: a courier was withdrawn from the partner firms). */
public final class KuryelerListener implements SuccessCallback {
    public final byte kind;
    public final KuryelerActivity activity;

    public KuryelerListener(KuryelerActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 2:
                if (activity.isFinishing()) return;
                Toast.makeText(activity, "Kurye yan firmalardan çekildi", Toast.LENGTH_SHORT).show();
                activity.reload();
                return;
        }
    }
}

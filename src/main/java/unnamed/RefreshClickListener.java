/*
 * Handles clicks on the manager home screen. Kind 1 refreshes the summary and then, only when the
 * activity has a firm code, runs FirmaTask kind 1 for that code. Any other kind falls through the
 * switch and does nothing.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.PatronActivity;

/** The manager home's "Yenile" (kind 1): the summary and the section menu are asked again. */
public final class RefreshClickListener implements View.OnClickListener {
    public final byte kind;
    public final PatronActivity activity;

    public RefreshClickListener(PatronActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PatronActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                PatronUtils.refreshSummary(activity);
                // Without a firm code the FirmaTask step is skipped, so only the summary is
                // refreshed.
                if (activity.firmaKodu != null) {
                    new FirmaTask((byte) 1, activity, activity.firmaKodu).apply2(null);
                }
                return;
        }
    }
}

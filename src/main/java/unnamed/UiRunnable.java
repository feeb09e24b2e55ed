/*
 * Kind 0 runs once the manager screen's business profile has been fetched, and is skipped if the
 * screen is finishing. It records in PatronUtils.loaded whether the firm is other than a
 * courier-only firm, and saves the business type in the "patron" preferences. It then makes sure
 * the main container has a summary block at its top and asks PatronUtils to load the summary into
 * it.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.PatronActivity;

import java.util.Map;

/**
 * Kind 0: the business profile (isletme_profilim) is known, so the manager's home gets its
 * summary block (tag "patron_ozeti"); a courier-only firm has no sales summary.
 */
public final class UiRunnable implements Runnable {
    public final byte kind;
    public final PatronActivity activity;
    public final String firmaKodu;

    public UiRunnable(byte kind, PatronActivity activity, String firmaKodu) {
        this.kind = kind;
        this.activity = activity;
        this.firmaKodu = firmaKodu;
    }

    @Override
    public final void run() {
        PatronActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                if (activity.isFinishing()) {
                    return;
                }
                Map profile = activity.businessProfile;
                // A missing profile also counts as true; only a profil of "kurye_firma" sets
                // false.
                PatronUtils.loaded = profile == null || !"kurye_firma".equals(profile.get("profil"));
                // The guide offers the sections of this business type.
                if (profile != null && profile.get("profil") != null) {
                    activity.getSharedPreferences("patron", 0).edit().putString("isletmeTuru", String.valueOf(profile.get("profil"))).apply();
                }
                LinearLayout container = activity.containerAna;
                LinearLayout summary = (LinearLayout) container.findViewWithTag("patron_ozeti");
                // Reusing the tagged block means a repeated run refills the same block instead of
                // inserting a second one at index 0.
                if (summary == null) {
                    summary = new LinearLayout(activity);
                    summary.setOrientation(LinearLayout.VERTICAL);
                    summary.setTag("patron_ozeti");
                    container.addView(summary, 0);
                }
                PatronUtils.loadSummary(activity, this.firmaKodu, summary);
                return;
            }
        }
    }
}

/*
 * Handles a failed load of the summary block on the manager's home (tag 3) by replacing the
 * block's contents with one label that asks the user to refresh. Nothing changes on a finishing
 * screen.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.PatronActivity;

/** Failure of a block of the manager's home; kind 3: the summary could not be loaded. */
public final class ContainerCallback implements FailureConsumer {
    public final byte kind;
    public final PatronActivity activity;
    public final LinearLayout container;

    public ContainerCallback(PatronActivity activity, LinearLayout container, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 3:
                if (!this.activity.isFinishing()) {
                    // The block is cleared first so that only the message remains.
                    this.container.removeAllViews();
                    this.container.addView(PatronUtils.createLabel(this.activity, "Özet yüklenemedi; yenile ile tekrar deneyin.", 13.0F, -4645860, 8));
                }
                return;
        }
    }
}

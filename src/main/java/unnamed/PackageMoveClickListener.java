/*
 * Moves one package up or down in the list by asking PaketlerimActivity to reorder it; the byte
 * given to the constructor fixes the direction.
 */
package unnamed;

import android.view.View;

import com.ixnolia.kurye.PaketlerimActivity;

import java.util.List;

public final class PackageMoveClickListener implements View.OnClickListener {
    public final byte direction;
    public final PaketlerimActivity activity;
    public final List packages;
    public final int position;

    public PackageMoveClickListener(PaketlerimActivity paketlerimActivity, List list, int i, byte b) {
        this.direction = b;
        this.activity = paketlerimActivity;
        this.packages = list;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Direction 0 targets position - 1 and any other value targets position + 1, so a listener
        // at position 3 moves the package to 2 or 4. The target index is passed on unclamped.
        switch (this.direction) {
            case 0:
                int mode = PaketlerimActivity.DEFAULT_MODE;
                this.activity.reorderPackages(this.packages, this.position, this.position - 1);
                return;
            default:
                int defaultMode = PaketlerimActivity.DEFAULT_MODE;
                this.activity.reorderPackages(this.packages, this.position, this.position + 1);
                return;
        }
    }
}

/*
 * Routes clicks on the job-ads screen by kind. Kind 0 hands off to the activity's
 * saveNotificationFilters, and kind 1 slides the drawer in from the start edge. Any other kind
 * does nothing.
 */
package unnamed;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.ixnolia.kurye.IlanlarActivity;

/** Clicks of the job-ad screen's filter drawer: 0 lists the saved notification filters, 1 opens the drawer. */
public final class NavigationClickListener implements View.OnClickListener {
    public final IlanlarActivity activity;
    public final byte kind;

    public NavigationClickListener(IlanlarActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.saveNotificationFilters();
                return;
            case 1:
                // A null drawerLayout means the activity has not set it up yet.
                // Checks.throwUninitialized reports the name cekmece, and the throw null after it
                // keeps the method from going on.
                if (this.activity.drawerLayout == null) {
                    Checks.throwUninitialized("cekmece");
                    throw null;
                }
                this.activity.drawerLayout.openDrawer(GravityCompat.START);
                return;
        }
    }
}

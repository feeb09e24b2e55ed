/*
 * One listener class serves three controls of a PatronActivity, with the kind given at
 * construction choosing the branch. A kind outside 0 to 2 makes a click do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;

/** The fixed entries of the manager's drawer: 0 opens the drawer, 1 the profile, 2 the worker screen. */
public final class MenuClickListener implements View.OnClickListener {
    public final byte kind;
    public final PatronActivity activity;

    public MenuClickListener(PatronActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PatronActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.getDrawerLayout().open();
                return;
            case 1:
                // The drawer is shut before the profile screen starts, so it is already closed
                // when the user comes back to this screen.
                activity.getDrawerLayout().close();
                activity.startActivity(new Intent(activity, ProfilActivity.class));
                return;
            case 2:
                RoleNavigator.switchToWorker(activity);
                return;
        }
    }
}

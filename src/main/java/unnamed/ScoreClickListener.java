/*
 * Opens the performance screen from the home screen. The activity both starts the intent and
 * serves as its context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PerformansActivity;

/** Kind 0: the score badge in the home screen's menu opens the performance screen. */
public final class ScoreClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public ScoreClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 leaves the click without effect.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, PerformansActivity.class));
                return;
            default:
        }
    }
}

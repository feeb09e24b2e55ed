/*
 * A click listener that hands its activity and the stored map to EmployeeScreenStarter.start when
 * its kind is 24. With any other kind, a click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/** Kind 24: a workplace button of the employee's home screen opens that workplace's screen. */
public final class MapClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Map map;
    public final byte kind;

    public MapClickListener(Activity activity, Map map, byte kind) {
        this.activity = activity;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 24:
                EmployeeScreenStarter.start(activity, map);
                return;
            default:
        }
    }
}

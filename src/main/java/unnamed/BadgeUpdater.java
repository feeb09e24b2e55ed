/*
 * Creates a tagged count badge in the layout or updates the one already there; it changes views,
 * so it has to run on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// Shows a count as a small round badge at the end of a row; hidden at zero.
public final class BadgeUpdater implements Runnable {
    public final Activity activity;
    public final int count;
    public final LinearLayout layout;

    public BadgeUpdater(Activity activity, int count, LinearLayout layout) {
        this.activity = activity;
        this.count = count;
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || layout == null) return;
        // The rozet tag lets later runs find and reuse the same badge instead of adding another
        // one.
        TextView badge = layout.findViewWithTag("rozet");
        if (badge == null) {
            badge = new TextView(activity);
            badge.setTag("rozet");
            badge.setTextColor(0xFFFFFFFF);
            badge.setTextSize(12.0f);
            badge.setGravity(Gravity.CENTER);
            // 6 dp in pixels; at density 2.0 this is 12 px of padding and a 24 px corner radius,
            // which rounds the ends.
            int pad = Math.round(6 * activity.getResources().getDisplayMetrics().density);
            badge.setPadding(pad, 0, pad, 0);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(pad * 2);
            shape.setColor(0xFFD32F2F);
            badge.setBackground(shape);
            layout.addView(badge);
        }
        badge.setText(String.valueOf(count));
        // GONE rather than INVISIBLE, so a hidden badge takes no room in the row; a negative count
        // is hidden too.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}

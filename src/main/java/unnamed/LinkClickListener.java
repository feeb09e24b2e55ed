/*
 * Opens a link in an external viewer when a view is clicked, starting the intent from the stored
 * activity. The type chosen at construction decides whether the stored string is a whole URI or a
 * suffix added to a fixed web prefix.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yonetici.AsistanActivity;

public final class LinkClickListener implements View.OnClickListener {
    public final byte type;
    public final AsistanActivity activity;
    public final String target;

    public LinkClickListener(TextView textView, AsistanActivity asistanActivity, String str, byte type) {
        this.type = type;
        this.activity = asistanActivity;
        this.target = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        byte type = this.type;
        String str = this.target;
        AsistanActivity asistanActivity = this.activity;
        // Type 0 appends target to a fixed prefix before parsing. Every other type parses target
        // itself as the URI.
        switch (type) {
            case 0: {
                int initMarker = AsistanActivity.initMarker;
                try {
                    // Any throwable, such as when no installed app handles the view intent, is
                    // swallowed, so the click does nothing instead of crashing the activity.
                    asistanActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/".concat(str))));
                } catch (Throwable th) {
                }
                return;
            }
            default: {
                int initMarker = AsistanActivity.initMarker;
                try {
                    asistanActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (Throwable th) {
                }
                return;
            }
        }
    }
}

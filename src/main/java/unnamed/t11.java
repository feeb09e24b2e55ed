/*
 * Wraps NotificationBuilder with short names. Callers set e, f and k, then a() copies them into
 * title, text and priority and builds.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

/** NotificationBuilder under its short names: u the notification, e/f title and text, k priority. */
public final class t11 extends NotificationBuilder {
    /**
     * This is read once, after the super constructor has run. A later reassignment of notification
     * is not seen through u.
     */
    public final Notification u = this.notification;
    public CharSequence e;
    public CharSequence f;
    public int k;

    public t11(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence b(CharSequence text) {
        return textOf(text);
    }

    public final void c(int flag, boolean on) {
        setFlag(flag, on);
    }

    public final Notification a() {
        this.contentTitle = this.e;
        this.contentText = this.f;
        this.priority = this.k;
        return build();
    }
}

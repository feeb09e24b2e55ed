package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder as the app's code fills it: the fields are set directly and build()
 * hands them to the builder (notification.icon is the small icon, setFlag sets or clears a
 * Notification flag such as FLAG_ONGOING_EVENT or FLAG_AUTO_CANCEL).
 */
public class NotificationBuilder extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;
    private ExpandedTextStyle style;
    private int setFlags;
    private int clearedFlags;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /** The text cut to the length a notification keeps. */
    public static CharSequence textOf(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public final void setFlag(int flag, boolean on) {
        if (on) {
            this.setFlags |= flag;
            this.clearedFlags &= ~flag;
        } else {
            this.clearedFlags |= flag;
            this.setFlags &= ~flag;
        }
    }

    public final NotificationBuilder setStyle(ExpandedTextStyle style) {
        this.style = style;
        return this;
    }

    @Override
    public Notification build() {
        setSmallIcon(this.notification.icon);
        setContentTitle(this.contentTitle);
        setContentText(this.contentText);
        setPriority(this.priority);
        setContentIntent(this.contentIntent);
        if (this.style != null) {
            super.setStyle(this.style.bigText(this.style.text));
        }
        Notification built = super.build();
        built.flags = (built.flags | this.setFlags) & ~this.clearedFlags;
        return built;
    }
}

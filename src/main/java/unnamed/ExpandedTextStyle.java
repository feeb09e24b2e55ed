package unnamed;

import androidx.core.app.NotificationCompat;

/** NotificationCompat.BigTextStyle with its text as a field (see NotificationBuilder). */
public final class ExpandedTextStyle extends NotificationCompat.BigTextStyle {
    public CharSequence text;
}

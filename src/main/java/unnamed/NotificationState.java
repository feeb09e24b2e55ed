package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The important warnings (uyarilar) of this session: the ids already seen or marked read, whether
 * a reminder is waiting, and the reminder dialog of the warnings still unread.
 */
public final class NotificationState {
    public static final Set seenIds = Collections.synchronizedSet(new HashSet());
    public static volatile boolean pending;

    private NotificationState() {
    }

    /** Shows the unread warnings again; "Okudum" marks them read (onemli_uyari_okundu). */
    public static void showUnread(Activity activity, List warnings) {
        StringBuilder text = new StringBuilder();
        ArrayList ids = new ArrayList();
        for (Object item : warnings) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map warning = (Map) item;
            Object id = warning.get("id");
            if (id instanceof Number) {
                ids.add(((Number) id).longValue());
            }
            if (text.length() > 0) {
                text.append("\n\n");
            }
            Object title = warning.get("baslik");
            if (title instanceof String && !((String) title).isEmpty()) {
                text.append(title).append('\n');
            }
            Object message = warning.get("metin");
            text.append(message != null ? message : "");
        }
        pending = true;
        new AlertDialog.Builder(activity).setTitle("Önemli uyarı").setMessage(text.toString()).setCancelable(false)
                .setPositiveButton("Okudum", new DialogItemClickListener(ids, (byte) 3)).show();
    }
}

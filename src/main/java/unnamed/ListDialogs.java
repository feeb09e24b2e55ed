package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;
import java.util.Map;

/** A list shown in a dialog under a title: texts as they are, records by their name or text. */
public final class ListDialogs {
    private ListDialogs() {
    }

    public static void show(Activity activity, String title, List items) {
        String[] lines = new String[items.size()];
        for (int i = 0; i < lines.length; i++) {
            Object item = items.get(i);
            if (item instanceof Map) {
                Map record = (Map) item;
                Object text = record.get("ad") != null ? record.get("ad") : record.get("metin");
                lines[i] = String.valueOf(text != null ? text : record);
            } else {
                lines[i] = String.valueOf(item);
            }
        }
        new AlertDialog.Builder(activity).setTitle(title).setItems(lines, null).setPositiveButton("Kapat", null).show();
    }
}

package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/** A long list shown 20 entries at a time: each press of its button adds the next ones. */
public final class ExpandHelper {
    public static final int STEP = 20;

    private ExpandHelper() {
    }

    public static void update(LinearLayout container, Button more, List items, Counter shown, ListCallback rows) {
        int end = Math.min(items.size(), shown.value + STEP);
        for (int i = shown.value; i < end; i++) {
            container.addView(rows.createView(items.get(i)));
        }
        shown.value = end;
        int left = items.size() - end;
        more.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
        more.setText("Daha fazla göster (" + left + ")");
    }
}

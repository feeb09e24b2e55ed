package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Fills a layout with one view per item, made by the renderer. */
public final class ListRenderer {
    private ListRenderer() {
    }

    public static void bind(ViewGroup layout, List items, ActionFunction renderer) {
        for (Object item : items) {
            layout.addView((View) renderer.apply2(item));
        }
    }
}

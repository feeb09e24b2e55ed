// Stand-in for androidx.core's ViewCompat statics the copied accessibility delegate reads, and DrawerLayout's open-drawer lookup.
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.WeakHashMap;

public final class ViewHelpers {
    public static final WeakHashMap VIEW_MAP = new WeakHashMap();

    // The first child of the layout that is an open drawer, or null.
    public static View openDrawer(DrawerLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getLayoutParams() instanceof DrawerLayout.LayoutParams
                    && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0
                    && layout.isDrawerOpen(child)) {
                return child;
            }
        }
        return null;
    }
}

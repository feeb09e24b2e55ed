package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

/** Layout params of a DrawerLayout child of the given width, as tall as the drawer. */
public final class DrawerParams extends DrawerLayout.LayoutParams {
    public DrawerParams(int width) {
        super(width, -1);
    }
}

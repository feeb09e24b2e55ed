package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixnolia.kurye.MainActivity;

/**
 * The courier home screen's side menu (the drawer of activity_main): opened by the menu button,
 * the banner's shift line and the voice command "menü"; choosing one of its entries closes it and
 * runs onItemSelected.
 */
public final class Request {
    public final MainActivity activity;
    public Task onItemSelected;

    public Request(MainActivity activity) {
        this.activity = activity;
    }

    private DrawerLayout drawer() {
        View content = activity.findViewById(android.R.id.content);
        View root = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0 ? ((ViewGroup) content).getChildAt(0) : null;
        return root instanceof DrawerLayout ? (DrawerLayout) root : null;
    }

    public final void show() {
        DrawerLayout drawer = drawer();
        if (drawer != null) drawer.openDrawer(GravityCompat.START);
    }

    public final void hide() {
        DrawerLayout drawer = drawer();
        if (drawer != null) drawer.closeDrawer(GravityCompat.START);
    }

    public final boolean isShowing() {
        DrawerLayout drawer = drawer();
        return drawer != null && drawer.isDrawerOpen(GravityCompat.START);
    }

    /** An entry was chosen. */
    public final void select() {
        hide();
        if (onItemSelected != null) onItemSelected.execute();
    }
}

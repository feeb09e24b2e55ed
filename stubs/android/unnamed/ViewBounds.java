// Stand-in for androidx.transition's ChangeBounds.ViewBounds: the view whose bounds a ChangeBounds animation sets.
package unnamed;

import android.view.View;

public final class ViewBounds {
    public final View view;

    public ViewBounds(View view) {
        this.view = view;
    }
}

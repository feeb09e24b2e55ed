// Stand-in for a Material cross-fade state: two drawables faded together on a host view.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class FadingDrawables {
    public final Drawable primaryDrawable;
    public final Drawable secondaryDrawable;
    public final View hostView;

    public FadingDrawables(Drawable primaryDrawable, Drawable secondaryDrawable, View hostView) {
        this.primaryDrawable = primaryDrawable;
        this.secondaryDrawable = secondaryDrawable;
        this.hostView = hostView;
    }
}

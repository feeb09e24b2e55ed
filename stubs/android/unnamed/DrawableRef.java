// Stand-in for Material's TextDrawableHelper: a weak reference to the chip drawable whose text it measures.
package unnamed;

import java.lang.ref.WeakReference;

public final class DrawableRef {
    public final WeakReference<ChipDrawable> drawableRef;
    public boolean dirty = true;

    public DrawableRef(ChipDrawable drawable) {
        this.drawableRef = new WeakReference<>(drawable);
    }
}

// Stand-in for Material's MaterialShapeDrawable state: the corner interpolation a bottom sheet animates.
package unnamed;

public final class ShapeState {
    public float progress = 1f;
}

/*
 * Holds a layout anchor, an adapter position plus a pixel coordinate along the axis that
 * OrientationMetrics measures. reset marks it unset, assignCoordinate snaps the coordinate to the
 * padded start or end, and assignFromView derives it from a child view while allowing for any
 * change in total space since the last layout.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    public OrientationMetrics layout;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        this.reset();
    }

    public final void assignCoordinate() {
        boolean fromEnd = this.layoutFromEnd;
        OrientationMetrics metrics = this.layout;
        this.coordinate = fromEnd ? metrics.endAfterPadding() : metrics.startAfterPadding();
    }

    public final void assignFromView(View view, int position) {
        OrientationMetrics metrics = this.layout;
        // Change in total space since the last layout pass
        int spaceChange = Integer.MIN_VALUE == metrics.lastTotalSpace ? 0 : metrics.totalSpace() - metrics.lastTotalSpace;
        // When space grew or stayed the same, the view edge is used directly, shifted by the
        // growth when laying out from the end.
        if (spaceChange >= 0) {
            if (this.layoutFromEnd) {
                int viewEnd = this.layout.viewEnd(view);
                OrientationMetrics current = this.layout;
                this.coordinate = (Integer.MIN_VALUE != current.lastTotalSpace ? current.totalSpace() - current.lastTotalSpace : 0) + viewEnd;
            } else {
                this.coordinate = this.layout.viewStart(view);
            }
            this.position = position;
            return;
        }
        // When space shrank, the coordinate is corrected so the view stays inside the padded area.
        // Example from the end: endAfterPadding 1000, spaceChange -100, viewEnd 950 gives
        // previousEndMargin 150 and coordinate 850.
        this.position = position;
        if (this.layoutFromEnd) {
            int previousEndMargin = this.layout.endAfterPadding() - spaceChange - this.layout.viewEnd(view);
            this.coordinate = this.layout.endAfterPadding() - previousEndMargin;
            if (previousEndMargin > 0) {
                int childStart = this.coordinate - this.layout.viewMeasurement(view);
                int start = this.layout.startAfterPadding();
                int startMargin = childStart - (Math.min(this.layout.viewStart(view) - start, 0) + start);
                if (startMargin < 0) {
                    // If the view would then start before the padded start, it is pushed back
                    // toward the end by at most the old end margin.
                    this.coordinate += Math.min(previousEndMargin, -startMargin);
                }
            }
        } else {
            int childStart = this.layout.viewStart(view);
            int startMargin = childStart - this.layout.startAfterPadding();
            this.coordinate = childStart;
            if (startMargin > 0) {
                int estimatedEnd = this.layout.viewMeasurement(view) + childStart;
                int previousEndMargin = this.layout.endAfterPadding() - spaceChange - this.layout.viewEnd(view);
                int endMargin = this.layout.endAfterPadding() - Math.min(0, previousEndMargin) - estimatedEnd;
                if (endMargin < 0) {
                    // If the view's estimated end overruns the padded end, the coordinate is
                    // pulled back by at most its start margin.
                    this.coordinate -= Math.min(startMargin, -endMargin);
                }
            }
        }
    }

    public final void reset() {
        this.position = -1;
        // Integer.MIN_VALUE marks an unset coordinate, the same sentinel the metrics use for
        // lastTotalSpace.
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        int n = this.position;
        int n2 = this.coordinate;
        boolean bl = this.layoutFromEnd;
        boolean bl2 = this.valid;
        return "AnchorInfo{mPosition=" + n + ", mCoordinate=" + n2 + ", mLayoutFromEnd=" + bl + ", mValid=" + bl2 + "}";
    }
}

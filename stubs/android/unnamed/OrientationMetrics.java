// Stand-in for recyclerview's OrientationHelper as LinearLayoutManager.AnchorInfo reads it; hands on to androidx.recyclerview's OrientationHelper.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

public final class OrientationMetrics {
    private final OrientationHelper helper;
    // The total space at the last layout, or Integer.MIN_VALUE before one.
    public int lastTotalSpace = Integer.MIN_VALUE;

    public OrientationMetrics(OrientationHelper helper) {
        this.helper = helper;
    }

    public void onLayoutComplete() {
        lastTotalSpace = totalSpace();
    }

    public int startAfterPadding() {
        return helper.getStartAfterPadding();
    }

    public int endAfterPadding() {
        return helper.getEndAfterPadding();
    }

    public int totalSpace() {
        return helper.getTotalSpace();
    }

    public int viewStart(View view) {
        return helper.getDecoratedStart(view);
    }

    public int viewEnd(View view) {
        return helper.getDecoratedEnd(view);
    }

    public int viewMeasurement(View view) {
        return helper.getDecoratedMeasurement(view);
    }
}

// Stand-in for androidx.core's AccessibilityNodeInfoCompat.AccessibilityActionCompat constants the copied delegates remove.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeAction {
    public static final NodeAction FOCUS = new NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_FOCUS);
    public static final NodeAction CLEAR_FOCUS = new NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_FOCUS);

    public final Object action;

    public NodeAction(Object action) {
        this.action = action;
    }
}

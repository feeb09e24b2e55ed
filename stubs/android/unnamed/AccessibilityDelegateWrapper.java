// Stand-in for androidx.core's AccessibilityDelegateCompat as the copied delegates extend it: each call goes to the platform's default delegate.
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityDelegateWrapper {
    public final View.AccessibilityDelegate platformDelegate = new View.AccessibilityDelegate();

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return platformDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        platformDelegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        platformDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return platformDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    /**
     * Goes straight to the platform delegate, whereas androidx.core's AccessibilityDelegateCompat
     * first tries actions and clickable spans registered on the view.
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return platformDelegate.performAccessibilityAction(host, action, args);
    }
}

/*
 * Gives accessibility behaviour to several different widgets from one delegate class. In each
 * callback, the byte kind picks a branch and target is cast to the widget that branch expects.
 * Kind 0 is an AccessibleSnackbar that gains a dismiss action, 1 a CheckableImageButton, 2 a
 * DrawerLayout, 3 a MaterialButtonToggleGroup whose buttons report their position, and 4 a
 * CalendarPickerFragment; when node info is built, any other kind is treated as a
 * NavigationMenuItemView. Node-info branches first let platformDelegate fill in defaults and then
 * override selected properties.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import com.esnavia.calisan.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import java.util.WeakHashMap;

public final class AccessibilityDelegateHelper extends AccessibilityDelegateWrapper {
    /**
     * Selects the branch in every callback; it must agree with target's runtime type or the casts
     * throw ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public AccessibilityDelegateHelper(DrawerLayout drawerLayout) {
        this.kind = 2;
        this.target = drawerLayout;
        new Rect();
    }

    @Override // unnamed.AccessibilityDelegateWrapper
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 2:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                // Event type 32 is TYPE_WINDOW_STATE_CHANGED; for it the method returns true
                // whether or not ViewHelpers.openDrawer finds a view, so the platform delegate
                // never populates that event.
                if (accessibilityEvent.getEventType() == 32) {
                    accessibilityEvent.getText();
                    View drawerView = ViewHelpers.openDrawer(drawerLayout);
                    if (drawerView != null) {
                        int gravity = ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity;
                        WeakHashMap weakHashMap = ViewHelpers.VIEW_MAP;
                        Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
                        return true;
                    }
                    return true;
                }
                // Any other event type on a drawer goes to platformDelegate directly rather than
                // through super.
                return this.platformDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
            default:
                return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override // unnamed.AccessibilityDelegateWrapper
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 1:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // The event's checked state is copied from the button's field f each time an event
                // is initialized.
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).f);
                return;
            case 2:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override // unnamed.AccessibilityDelegateWrapper
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        switch (this.kind) {
            case 0:
                this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                // 1048576 is ACTION_DISMISS; it is added together with the dismissable flag, and
                // performAccessibilityAction handles it for the same kind.
                nodeInfo.addAction(1048576);
                nodeInfo.info.setDismissable(true);
                return;
            case 1:
                this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                // Checkable comes from field g and checked from field f, the same f used for
                // events in onInitializeAccessibilityEvent.
                nodeInfo.info.setCheckable(((CheckableImageButton) this.target).g);
                nodeInfo.info.setChecked(((CheckableImageButton) this.target).f);
                return;
            case 2:
                this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                // Clearing focusable and focused and removing FOCUS and CLEAR_FOCUS leaves the
                // node with no focus state or focus actions, whatever the platform delegate set.
                nodeInfo.info.setFocusable(false);
                nodeInfo.info.setFocused(false);
                nodeInfo.info.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.FOCUS.action);
                nodeInfo.info.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.CLEAR_FOCUS.action);
                return;
            case 3:
                this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) this.target;
                int groupMarker = MaterialButtonToggleGroup.m;
                // Stays -1 when view is not a MaterialButton or is not found among the group's
                // children.
                int itemIndex = -1;
                if (view instanceof MaterialButton) {
                    int childIndex = 0;
                    int countedIndex = 0;
                    // Counts only earlier children that are MaterialButtons and pass toggleGroup.c
                    // for their index. Example: children A (button, c true), B (button, c false),
                    // C (the view) give itemIndex 1.
                    while (childIndex < toggleGroup.getChildCount()) {
                        if (toggleGroup.getChildAt(childIndex) == view) {
                            itemIndex = countedIndex;
                            break;
                        }
                        if ((toggleGroup.getChildAt(childIndex) instanceof MaterialButton) && toggleGroup.c(childIndex)) {
                            countedIndex++;
                        }
                        childIndex++;
                    }
                }
                // Reports the button as a single-row collection item: row 0, column itemIndex,
                // spans of 1, not a heading, selected taken from the button's field q.
                nodeInfo.info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, itemIndex, 1, false, ((MaterialButton) view).q));
                return;
            case 4:
                this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                CalendarPickerFragment calendarFragment = (CalendarPickerFragment) this.target;
                // A visible day frame (visibility 0) gives the toggle-to-year hint; any other
                // visibility gives the toggle-to-day hint.
                nodeInfo.info.setHintText(calendarFragment.dayFrame.getVisibility() == 0 ? calendarFragment.requireContext().getResources().getString(R.string.mtrl_picker_toggle_to_year_selection) : calendarFragment.requireContext().getResources().getString(R.string.mtrl_picker_toggle_to_day_selection));
                return;
            default:
                this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                // Reached for any kind other than 0 to 4; checkable is copied from the item view's
                // field z.
                nodeInfo.info.setCheckable(((NavigationMenuItemView) this.target).z);
                return;
        }
    }

    @Override // unnamed.AccessibilityDelegateWrapper
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 2:
                return this.platformDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            default:
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
    }

    @Override // unnamed.AccessibilityDelegateWrapper
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (kind) {
            case 0:
                // Only ACTION_DISMISS is intercepted for the snackbar; dismiss is called with 3
                // and the action is reported as performed, while other actions fall through to
                // super.
                if (i == 1048576) {
                    ((AccessibleSnackbar) this.target).dismiss(3);
                    return true;
                }
                return super.performAccessibilityAction(view, i, bundle);
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }

    /**
     * General constructor; the caller must pair each kind with the matching target type expected
     * by the callbacks.
     */
    public AccessibilityDelegateHelper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}

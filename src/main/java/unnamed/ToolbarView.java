/*
 * Wraps an action bar so callers can set its custom view; setCustomView passes the view straight
 * to the bar.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.ActionBar;

// The action bar's custom view slot.
public final class ToolbarView {
    public final ActionBar bar;

    public ToolbarView(ActionBar bar) {
        this.bar = bar;
    }

    public final void setCustomView(View view) {
        bar.setCustomView(view);
    }
}

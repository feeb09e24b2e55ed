package unnamed;

import androidx.appcompat.app.ActionBar;

// The activity's action bar as the screens reach it; decorToolbar is its custom-view side.
public final class ToolbarHolder {
    public final ActionBar bar;
    public final Object decorToolbar;

    public ToolbarHolder(ActionBar bar) {
        this.bar = bar;
        this.decorToolbar = new ToolbarView(bar);
    }

    public final void setDisplayOptions(int options, int mask) {
        bar.setDisplayOptions(options, mask);
    }
}

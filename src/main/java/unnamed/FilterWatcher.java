package unnamed;

import android.widget.LinearLayout;

import java.util.List;

/** The search field of a choice list (FilterTextWatcher); tag 0: provinces of a job posting. */
public final class FilterWatcher extends FilterTextWatcher {
    public FilterWatcher(LinearLayout layout, List options, Object activity, SelectionCallback callback, AppDialog dialog, byte kind) {
        super(layout, options, activity, callback, dialog, kind);
    }
}

/*
 * Abstract horizontal scroll view that also serves as an AdapterView item-selection listener for
 * its subclasses.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class ItemSelectScrollView extends HorizontalScrollView
implements AdapterView.OnItemSelectedListener {
    protected ItemSelectScrollView(Context context) {
        super(context);
    }
}

package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class ItemSelectScrollView extends HorizontalScrollView
implements AdapterView.OnItemSelectedListener {
    protected ItemSelectScrollView() {
        super(null);
    }
}

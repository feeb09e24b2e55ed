package unnamed;

import android.view.View;

/** Makes the row of one entry of a list that is shown part by part. */
public interface ListCallback {
    View createView(Object item);
}

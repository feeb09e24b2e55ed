package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The row animations of the dispatch board's lists; a swiped row's action waits until they end. */
public class RowAnimator extends DefaultItemAnimator {
}

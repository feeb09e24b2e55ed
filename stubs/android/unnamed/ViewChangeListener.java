// Stand-in for Material's sheet state-change step: applies a state to the sheet's view.
package unnamed;

import android.view.View;

public interface ViewChangeListener {
    boolean updateSheetState(View child);
}

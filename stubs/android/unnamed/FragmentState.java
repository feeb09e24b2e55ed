// Stand-in for androidx.fragment's Fragment as its copied layout-inflater code reads it: its view.
package unnamed;

import android.view.View;

public class FragmentState {
    public View view;
}

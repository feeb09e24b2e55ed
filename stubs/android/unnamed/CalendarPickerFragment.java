// Stand-in for Material's MaterialCalendar fragment: its day view frame (shown in day selection, hidden in year selection).
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public class CalendarPickerFragment extends Fragment {
    public View dayFrame;
}

package unnamed;

import android.view.View;

// A dialog's parameters under their short names: d the title, f the message, s the view.
public class d3 {
    public CharSequence d;
    public CharSequence f;
    public View s;
}

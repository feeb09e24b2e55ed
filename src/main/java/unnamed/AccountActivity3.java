/*
 * Puts the board activity's current total text into the given view; nothing is computed here.
 */
package unnamed;

import android.widget.TextView;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The dispatch board's summary line. */
public final class AccountActivity3 {
    private AccountActivity3() {
    }

    public static void showTotalText(PaketYonetimActivity activity, String firm, TextView view) {
        view.setText(activity.totalText());
    }
}

/*
 * A pure hand-off: addCard passes its arguments to CourierAssignmentHelper.addRow and returns the
 * row that addRow builds, so the card's layout is decided there.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** A package's card in a state group of the dispatch board (a row, see CourierAssignmentHelper.addRow). */
public final class PackageCards {
    private PackageCards() {
    }

    public static LinearLayout addCard(PaketYonetimActivity activity, ItemFlags item, LinearLayout container, int background, String label,
                                       Object primary, boolean showPrimary, Object secondary, Object menu, Object info, String courier,
                                       boolean showSecondary, boolean grouped, Object assign, Object groupMenu) {
        // info is passed ahead of menu here, the opposite of addCard's own parameter order, so the
        // two must not be swapped when either side changes.
        return CourierAssignmentHelper.addRow(activity, item, container, background, label, primary, showPrimary, secondary, info, menu,
                courier, showSecondary, grouped, assign, groupMenu);
    }
}

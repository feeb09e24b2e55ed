package unnamed;

import android.widget.TextView;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** A live delivery's row after it went back to the pool. */
public final class PackageHelpers {
    private PackageHelpers() {
    }

    // The board now has a package set apart from a courier's run.
    public static void applyChoice(PaketYonetimActivity activity, boolean setApart) {
        activity.selectionActive = setApart;
    }

    public static void refreshLabel(PaketYonetimActivity activity, String firm, TextView view) {
        view.setText("Havuza geri alındı");
    }
}

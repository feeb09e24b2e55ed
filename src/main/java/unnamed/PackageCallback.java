package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

/**
 * A live delivery was taken off its courier: 4 the assignment was removed, otherwise (made with
 * the package) it went back to the pool. The board says so and is read again.
 */
public final class PackageCallback implements Task {
    public final byte kind;
    public final PaketYonetimActivity activity;
    public final ListItem item;

    public PackageCallback(PaketYonetimActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = null;
    }

    public PackageCallback(PaketYonetimActivity activity, String firm, ListItem item) {
        this.kind = 0;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object execute() {
        if (activity.isFinishing()) return UnitValue.INSTANCE;
        switch (this.kind) {
            case 4:
                Toast.makeText(activity, "Atama kaldırıldı", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, item.title + " havuza geri alındı", Toast.LENGTH_SHORT).show();
                break;
        }
        activity.loadPackages(activity.currentFilter);
        return UnitValue.INSTANCE;
    }
}

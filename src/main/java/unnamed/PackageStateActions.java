/*
 * update turns its two flags into a single field change, asks for confirmation, and on yes hands
 * the change and onDone to ClickDispatcher2 for the package's canliTeslimatlar node.
 */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.LinkedHashMap;

/**
 * Undoing a live delivery's last step (on the way, then taken): asked first, then made while the
 * delivery is still open (ClickDispatcher2 5).
 */
public final class PackageStateActions {
    private PackageStateActions() {
    }

    public static void update(PaketYonetimActivity activity, String packageId, String phone, String date, boolean onTheWay, boolean taken,
                              Task onError, Task onDone) {
        // With nothing to undo, onDone runs at once and no dialog is shown.
        if (!onTheWay && !taken) {
            onDone.execute();
            return;
        }
        LinkedHashMap changes = new LinkedHashMap();
        // When both flags are set only yolaCikti is reset: onTheWay and taken both true write
        // yolaCikti false and leave teslimAlindi as it is.
        changes.put(onTheWay ? "yolaCikti" : "teslimAlindi", Boolean.FALSE);
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Geri al";
        params.message = onTheWay ? "Paket yola çıkmamış sayılsın mı?" : "Paket kuryeye verilmemiş sayılsın mı?";
        y50 changed = () -> changes;
        y50 done = onDone::execute;
        builder.setPositiveButton("Geri al", new ClickDispatcher2(activity, activity.firmCode, packageId, "canliTeslimatlar", changed, done, (byte) 5));
        // Cancelling runs onError, so the caller learns that the undo was declined.
        builder.setNegativeButton("Vazgeç", (dialog, which) -> onError.execute());
        builder.show();
    }
}

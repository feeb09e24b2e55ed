package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/**
 * A package whose live delivery is gone, looked up in the firm's history: one already delivered
 * stays there (ActivityCallback2 24); otherwise there is nothing to undo and what follows runs.
 */
public final class PackageHistoryListener implements EventListener {
    public final DataStore root;
    public final String packageId, phone, date;
    public final PaketYonetimActivity activity;
    public final Task onError, onDone;

    public PackageHistoryListener(DataStore root, String packageId, String phone, PaketYonetimActivity activity, String date, Task onError, Task onDone) {
        this.root = root;
        this.packageId = packageId;
        this.phone = phone;
        this.activity = activity;
        this.date = date;
        this.onError = onError;
        this.onDone = onDone;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        if ("teslimEdildi".equals(snapshot.child("durum").getValue(String.class))) {
            new ActivityCallback2(activity, packageId, (byte) 24).apply2(null);
            return;
        }
        onDone.execute();
    }

    @Override
    public final void handle(ApiError error) {
        onError.execute();
    }
}

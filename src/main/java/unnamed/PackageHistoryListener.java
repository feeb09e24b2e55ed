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

    // The product editor of a delivered package (DispatchClickListener 3): the record arrives into
    // record, the loading mark goes and the editor (held by drawer) draws it.
    private Object[] editor;

    public PackageHistoryListener(android.app.Activity activity, Adapter selection, Adapter record, Adapter drawer, String firmId,
            Adapter catalog, BooleanHolder busy) {
        this((DataStore) null, null, null, null, null, null, null);
        this.editor = new Object[]{activity, record, drawer, busy};
    }

    @Override
    public final void onResult(Assignment snapshot) {
        if (this.editor != null) {
            ((Adapter) this.editor[1]).value = snapshot.value instanceof java.util.Map ? snapshot.value : new java.util.LinkedHashMap();
            ((BooleanHolder) this.editor[3]).value = false;
            Object drawer = ((Adapter) this.editor[2]).value;
            if (drawer instanceof Task && !((android.app.Activity) this.editor[0]).isFinishing()) ((Task) drawer).execute();
            return;
        }
        if ("teslimEdildi".equals(snapshot.child("durum").getValue(String.class))) {
            new ActivityCallback2(activity, packageId, (byte) 24).apply2(null);
            return;
        }
        onDone.execute();
    }

    @Override
    public final void handle(ApiError error) {
        if (this.editor != null) {
            ((BooleanHolder) this.editor[3]).value = false;
            ToastUtil.show((android.app.Activity) this.editor[0], "Paket kaydı okunamadı", 0);
            return;
        }
        onError.execute();
    }
}

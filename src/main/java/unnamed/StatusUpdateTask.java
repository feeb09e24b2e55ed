package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.GuvenlikActivity;

import org.json.JSONObject;

/**
 * Kind 0: the answer of a security device's test call, on the UI thread; the state is read again.
 * Kind 1 (off the main thread): the firm changed the status of one of the courier's packages
 * (durum), which the package on the phone takes over, or, when its save has not landed yet, takes
 * once it does; the firm's note of it is then removed and the package list follows.
 */
public final class StatusUpdateTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean ok;
    // Kind 1: the package id and its new status, and where the firm noted it (firmalar/<firm>/<courierList>/<phone>).
    public final String packageId;
    public final String status;
    public final DbReference root;
    public final String phone, firm, courierList;
    // Kind 1: the statuses noted for packages that were not on the phone yet, by package id; each
    // package's save takes its own (PackageSaveTask). Read and written under QueueNotifications.lock.
    public static final java.util.HashMap notedStatus = new java.util.HashMap();

    public StatusUpdateTask(Object target, boolean ok, byte kind) {
        this.kind = kind;
        this.target = target;
        this.ok = ok;
        this.packageId = null;
        this.status = null;
        this.root = null;
        this.phone = this.firm = this.courierList = null;
    }

    public StatusUpdateTask(com.ixnolia.kurye.MainActivity activity, String packageId, String status, DbReference root, String phone,
            String firm, String courierList) {
        this.kind = 1;
        this.target = activity;
        this.ok = false;
        this.packageId = packageId;
        this.status = status;
        this.root = root;
        this.phone = phone;
        this.firm = firm;
        this.courierList = courierList;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GuvenlikActivity activity = (GuvenlikActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                Toast.makeText(activity, ok ? "Deneme çağrısı ulaştı ✓" : "Adrese ulaşılamadı; cihazın internetini ve adresi kontrol edin.",
                        Toast.LENGTH_LONG).show();
                activity.sendRequest("guvenlik_durumu", new JSONObject(), new SecurityMapUpdater(activity, (byte) 0));
                return;
            }
            case 1: {
                com.ixnolia.kurye.MainActivity activity = (com.ixnolia.kurye.MainActivity) target;
                PackageDao dao = com.ixnolia.kurye.AppDatabase.Companion.getInstance(activity.getApplicationContext()).packageDao();
                synchronized (QueueNotifications.lock) {
                    if (dao.findByPackageId(packageId) == null) {
                        notedStatus.put(packageId, status);
                    }
                    dao.updateStatus(packageId, status);
                }
                AppUtils.childPath(root.child("firmalar").child(firm), courierList, phone, "durumuDegisenPaketler", packageId).setValue(null);
                Task changed = QueueNotifications.callback;
                if (changed != null) {
                    activity.runOnUiThread(changed::execute);
                }
                QueueNotifications.refresh();
                return;
            }
        }
    }
}

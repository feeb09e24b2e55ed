package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.KuryeDetayActivity;

/**
 * The firm's own courier was told to end its shift and leave: it leaves the firm's queue and the
 * detail closes; a failed write is shown.
 */
public final class RemovalCompleteListener implements FailureListener {
    public final DataStore root;
    public final KuryeDetayActivity activity;

    public RemovalCompleteListener(DataStore root, KuryeDetayActivity activity) {
        this.root = root;
        this.activity = activity;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        if (!task.isSuccessful()) {
            Toast.makeText(activity, "Kurye çıkarılamadı: " + ErrorMessages.describe(task.getException()), Toast.LENGTH_LONG).show();
            return;
        }
        root.child("firmalar").child(activity.firmaKodu).child("sira").child(activity.kuryeTel).setValue(null);
        Toast.makeText(activity, "Kurye işten çıkarıldı", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}

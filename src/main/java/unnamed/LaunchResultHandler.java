/*
 * Turns the result of a camera or picker launch into an upload, chosen by tag. Tag 9 takes the
 * product waiting in UrunlerActivity.details, marks its tile busy, encodes the picked image off
 * the main thread and saves it. Tag 4 takes the file and value waiting in PhotoCapture.pending and
 * hands the taken photo to MultiTaskRunnable on a new thread. Both clear the waiting state first,
 * so a repeated result finds nothing to act on.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixnolia.kurye.PaketlerimActivity;

import java.io.File;

/** What a launched camera or picker returns; the tag picks the screen. 4: a delivery's proof photo. */
public final class LaunchResultHandler implements ActivityResultListener {
    public final byte kind;
    public final Object target;

    public LaunchResultHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 9: {
                // A product's new photo (UrunlerActivity): sent as a JPEG data URL; its tile shows "…" meanwhile.
                com.ixnolia.yonetici.UrunlerActivity activity = (com.ixnolia.yonetici.UrunlerActivity) this.target;
                java.util.Map product = activity.details;
                // Cleared before the null checks, so a cancelled pick with a null result also
                // drops the waiting product.
                activity.details = null;
                if (result == null || product == null) {
                    return;
                }
                long id = (long) com.ixnolia.yonetici.BaseActivity.toDouble(product.get("id"));
                // selectedId makes renderList draw this tile as busy until the save or the failure
                // below.
                activity.selectedId = id;
                activity.renderList();
                Uri picked = (Uri) result;
                new Thread(() -> {
                    String image = ImageEncoder.toDataUrl(activity, picked, 1024, 400000);
                    activity.runOnUiThread(() -> {
                        // A null image counts as unreadable: the busy mark is removed and the tile
                        // is drawn normally again.
                        if (image == null) {
                            activity.selectedId = null;
                            activity.renderList();
                            ToastUtil.show(activity, "Görsel okunamadı", 0);
                        } else {
                            ProductDeleteAction.savePhoto(activity, id, image);
                        }
                    });
                }).start();
                return;
            }
            case 4: {
                PhotoCapture capture = (PhotoCapture) this.target;
                KeyValue pending = (KeyValue) capture.pending;
                capture.pending = null;
                if (pending == null) {
                    return;
                }
                PaketlerimActivity activity = (PaketlerimActivity) capture.activity;
                File file = (File) pending.key;
                // The result must be exactly Boolean.TRUE and the file must exist with some
                // content; otherwise the leftover file is deleted and the user is told no photo
                // was taken.
                if (!Checks.areEqual(result, Boolean.TRUE) || !file.exists() || file.length() == 0) {
                    file.delete();
                    ToastUtil.show(activity, "Fotoğraf çekilmedi", 0);
                    return;
                }
                // The file is shared through the FileProvider authority formed from the package
                // name plus ".fileprovider".
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                // Scaled and encoded in the background; the function gets the result on the main thread.
                new Thread(new MultiTaskRunnable(capture, uri, file, pending.value, (byte) 2)).start();
                return;
            }
        }
    }
}

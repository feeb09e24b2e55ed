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
            case 4: {
                PhotoCapture capture = (PhotoCapture) this.target;
                KeyValue pending = (KeyValue) capture.pending;
                capture.pending = null;
                if (pending == null) {
                    return;
                }
                PaketlerimActivity activity = (PaketlerimActivity) capture.activity;
                File file = (File) pending.key;
                if (!Checks.areEqual(result, Boolean.TRUE) || !file.exists() || file.length() == 0) {
                    file.delete();
                    ToastUtil.show(activity, "Fotoğraf çekilmedi", 0);
                    return;
                }
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                // Scaled and encoded in the background; the function gets the result on the main thread.
                new Thread(new MultiTaskRunnable(capture, uri, file, pending.value, (byte) 2)).start();
                return;
            }
        }
    }
}

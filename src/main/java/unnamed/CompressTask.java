package unnamed;

import android.graphics.Color;
import android.net.Uri;

import com.ixnolia.kurye.KimlikTamamlaActivity;

/**
 * Off the main thread: reads the picked image as the base64 text that is saved, then on the main
 * thread keeps it as the ID (isKimlik) or licence image and says how big it is. A null text means
 * the image could not be read.
 */
public final class CompressTask implements Runnable {
    public final byte kind;
    public final KimlikTamamlaActivity activity;
    public final Uri uri;
    public final boolean isKimlik;
    public final String image;

    public CompressTask(KimlikTamamlaActivity activity, Uri uri, boolean isKimlik, byte kind) {
        this(activity, uri, isKimlik, null, kind);
    }

    private CompressTask(KimlikTamamlaActivity activity, Uri uri, boolean isKimlik, String image, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.uri = uri;
        this.isKimlik = isKimlik;
        this.image = image;
    }

    @Override
    public final void run() {
        KimlikTamamlaActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                String image = UriReader.readText(activity.getApplicationContext(), this.uri);
                activity.runOnUiThread(new CompressTask(activity, this.uri, this.isKimlik, image, (byte) 1));
                return;
            }
            case 1: {
                if (this.image == null) {
                    ToastUtil.show(activity, "Görsel işlenemedi, farklı bir görsel deneyin", 1);
                    activity.txtDurum.setText("");
                    activity.txtDurum.setTextColor(Color.GRAY);
                    return;
                }
                if (this.isKimlik) {
                    activity.kimlikImageData = this.image;
                } else {
                    activity.ehliyetImageData = this.image;
                }
                activity.txtDurum.setText("Görsel hazır (" + this.image.length() / 1024 + " KB).");
                activity.txtDurum.setTextColor(-13730510);
                return;
            }
        }
    }
}

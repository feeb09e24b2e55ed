package unnamed;

import android.net.Uri;

import org.json.JSONObject;

/**
 * In the background: a listing package's photo (kind alis, teslim or fis) is sent to the server.
 * Once sent the photo counts as taken and the callback runs; when it can't be sent it is left
 * waiting again and goes the next time the screen opens.
 */
public final class UploadImageTask implements Runnable {
    public final BaseActivity2 activity;
    public final Uri uri;
    public final long listingId;
    public final String kind;
    public final Task callback;

    public UploadImageTask(BaseActivity2 activity, Uri uri, long listingId, String kind, Task callback) {
        this.activity = activity;
        this.uri = uri;
        this.listingId = listingId;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String image = ImageEncoder.toDataUrl(activity.getApplicationContext(), uri, 1024, 102400);
        if (image == null) {
            activity.runOnUiThread(() -> ToastUtil.show(activity, "Resim işlenemedi, tekrar çekin", 1));
            return;
        }
        try {
            ClientProvider.call("paket_ilani_resim_yukle",
                    new JSONObject().put("ilan", listingId).put("tur", kind).put("resim", image));
        } catch (Exception notSent) {
            activity.getSharedPreferences("ilan_resimleri", 0).edit()
                    .putString("bekleyen", listingId + "|" + kind + "|" + uri.getLastPathSegment()).apply();
            activity.runOnUiThread(() -> ToastUtil.show(activity, "Resim gönderilemedi; ekran yeniden açılınca gönderilir", 1));
            return;
        }
        activity.getSharedPreferences("ilan_resimleri", 0).edit().putBoolean(listingId + "_" + kind, true).apply();
        activity.runOnUiThread(() -> {
            ToastUtil.show(activity, "Resim gönderildi", 0);
            callback.execute();
        });
    }
}

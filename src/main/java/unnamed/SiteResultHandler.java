/*
 * Serves SiteActivity in three roles: it receives a picked image Uri, receives a menu-fetch result
 * and reports failures, with kind picking the failure branch. An image is read fully into memory
 * and paired with the current draft theme value for the pending key. Both go to a background
 * UploadTask, whose result goes to SiteCallback kind 14. A menu result is either stored on the
 * activity and shown, or turned into a toast.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.SiteActivity;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class SiteResultHandler implements ResultCallback, ComponentSource, FailureConsumer {
    public final byte kind;
    public final SiteActivity activity;

    public SiteResultHandler(SiteActivity siteActivity, byte b) {
        this.kind = b;
        this.activity = siteActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SiteActivity siteActivity = this.activity;
        Uri uri = (Uri) obj;
        List list = SiteActivity.ITEMS;
        // A null Uri ends handling without any message.
        if (uri == null) {
            return;
        }
        Object readResult;
        try {
            // openInputStream may return null; that case and any thrown error both end in the
            // "Fotoğraf okunamadı." message below.
            InputStream inputStreamOpenInputStream = siteActivity.getContentResolver().openInputStream(uri);
            if (inputStreamOpenInputStream == null) {
                readResult = null;
            } else {
                try {
                    readResult = StreamUtils.readBytes(inputStreamOpenInputStream);
                } catch (Throwable th) {
                    // On a failed read the stream is closed with the error attached and the error
                    // is rethrown, so the outer catch turns it into a ResultFailure.
                    ResourceCloser.closeFinally(inputStreamOpenInputStream, th);
                    throw th;
                }
                inputStreamOpenInputStream.close();
            }
        } catch (Throwable th3) {
            readResult = new ResultFailure(th3);
        }
        byte[] bArrB = (byte[]) (readResult instanceof ResultFailure ? null : readResult);
        if (bArrB == null) {
            siteActivity.showError("Fotoğraf okunamadı.");
            return;
        }
        String str = siteActivity.pendingImageKey;
        Map siteData = siteActivity.siteData;
        // Each level must be a Map or the value becomes null: siteData's "taslak", then its
        // "tema", then the pending key.
        Object draft = siteData != null ? siteData.get("taslak") : null;
        Map draftMap = draft instanceof Map ? (Map) draft : null;
        Object theme = draftMap != null ? draftMap.get("tema") : null;
        Map themeMap = theme instanceof Map ? (Map) theme : null;
        String currentValue = BaseActivity.asString(themeMap != null ? themeMap.get(str) : null);
        // Set before the upload starts, so refreshUi runs with the uploading key already in place.
        siteActivity.uploadingImageKey = str;
        siteActivity.refreshUi();
        Handler handler = BackgroundRunner.handler;
        String siteId = siteActivity.currentSiteId();
        SiteCallback siteCallback = new SiteCallback(siteActivity, (byte) 14);
        // The upload receives the raw bytes, the image key, the current site id and the old theme
        // value.
        BackgroundRunner.execute(siteCallback, new UploadTask(bArrB, str, siteId, currentValue, (byte) 2));
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = SiteActivity.ITEMS;
        SiteActivity siteActivity = this.activity;
        // Results that arrive after the activity has started finishing are dropped.
        if (siteActivity.isFinishing()) {
            return;
        }
        Map map = obj instanceof Map ? (Map) obj : null;
        // Only a List under "urunler" counts as success; anything else shows the "hata" text or a
        // fixed message.
        Object products = map != null ? map.get("urunler") : null;
        List list2 = products instanceof List ? (List) products : null;
        if (list2 == null) {
            String error = BaseActivity.asString(map != null ? map.get("hata") : null);
            Toast.makeText(siteActivity, error == null ? "Trendyol menüsü alınamadı." : error, 1).show();
        } else {
            siteActivity.trendyolMenu = list2;
            siteActivity.showTrendyolMenu(list2);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        byte b = this.kind;
        SiteActivity siteActivity = this.activity;
        switch (b) {
            case 1:
                List list = SiteActivity.ITEMS;
                if (siteActivity.isFinishing()) {
                    return;
                }
                // Cleared before the refresh, so refreshUi sees no active operation.
                siteActivity.activeOperation = "";
                siteActivity.refreshUi();
                String message = exc.getMessage();
                // A null message becomes "Hata". Then two prefixes are stripped: "Permission
                // denied: rule MASA: Table full" loses "Permission denied: " and then everything
                // up to "MASA: ", leaving "Table full". A message with neither prefix passes
                // unchanged.
                String strI = AppUtils.regexReplace("^Permission denied:\\s*", message == null ? "Hata" : message, "");
                Pattern pattern = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                String strI2 = pattern.matcher(strI).replaceAll("");
                Toast.makeText(siteActivity, strI2, 1).show();
                return;
            // Any kind other than 1 reports a menu-fetch failure, showing the exception message or
            // the fixed fallback.
            default:
                List list2 = SiteActivity.ITEMS;
                if (siteActivity.isFinishing()) {
                    return;
                }
                String message2 = exc.getMessage();
                Toast.makeText(siteActivity, message2 == null ? "Trendyol menüsü alınamadı." : message2, 1).show();
                return;
        }
    }
}

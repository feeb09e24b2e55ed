/*
 * Answers WebView page requests for WebPencereActivity. Permission requests are narrowed to audio
 * capture. They are granted at once when RECORD_AUDIO is already held; otherwise they are left on
 * the activity while its launcher asks for the permission. File chooser requests go through the
 * activity's launcher, with the page's callback stored on the activity.
 */
package unnamed;

import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixnolia.yonetici.WebPencereActivity;

import java.util.ArrayList;

public final class WebPermissionChromeClient extends WebChromeClient {
    public final WebPencereActivity activity;

    public WebPermissionChromeClient(WebPencereActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        String[] sourceArray = request.getResources();
        ArrayList destination = new ArrayList();
        // Every other resource, such as video capture, is dropped, and a request that contains no
        // audio capture is denied.
        for (String element : sourceArray) {
            if (Checks.areEqual(element, "android.webkit.resource.AUDIO_CAPTURE")) {
                destination.add(element);
            }
        }
        String[] allowed = (String[]) destination.toArray(new String[0]);
        if (allowed.length == 0) {
            request.deny();
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED, and only the filtered resources are granted.
        if (this.activity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            request.grant(allowed);
            return;
        }
        // The request stays pending on the activity until the permission result arrives.
        this.activity.pendingPermissionRequest = request;
        this.activity.audioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        boolean handled;
        ValueCallback pending = this.activity.fileCallback;
        // An earlier callback that was never answered gets null first, so it does not stay open
        // once it is replaced.
        if (pending != null) {
            pending.onReceiveValue(null);
        }
        this.activity.fileCallback = filePathCallback;
        Object result;
        try {
            this.activity.fileChooserLauncher.launch(fileChooserParams.createIntent());
            result = UnitResult.INSTANCE;
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        // When launching fails, the callback is cleared and answered with null, and false tells
        // WebView that no chooser was shown.
        if (ErrorUtils.exceptionOf(result) != null) {
            this.activity.fileCallback = null;
            filePathCallback.onReceiveValue(null);
        }
        if (result instanceof FailureResult) {
            handled = false;
        } else {
            handled = true;
        }
        return handled;
    }
}

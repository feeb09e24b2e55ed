/*
 * Exposes callbacks that the map page's JavaScript calls through the WebView. Each callback
 * rejects null strings and then queues a runnable on the activity's UI thread. This matters
 * because JavaScript interface methods are invoked on a WebView background thread, not the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ixnolia.yonetici.HaritaCizimActivity;

// Receives callbacks from the map page and handles them on the UI thread.
public final class MapJsBridge {
    public final HaritaCizimActivity activity;

    public MapJsBridge(final HaritaCizimActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void degisti(final String s, final String s2) {
        // Null arguments throw here on the calling thread, so nothing is queued for them.
        s.getClass();
        s2.getClass();
        final Activity activity = this.activity;
        activity.runOnUiThread(new SwitchTask(activity, s, s2, (byte)5));
    }

    @JavascriptInterface
    public final void hata(final String s) {
        s.getClass();
        // hata, uyumlar and hedefSecildi share TextUpdateRunnable and differ only in the byte (0,
        // 1 or 2), so these values must stay distinct.
        this.activity.runOnUiThread(new TextUpdateRunnable(this.activity, s, (byte)0));
    }

    @JavascriptInterface
    public final void hedefSecildi(final String s) {
        s.getClass();
        this.activity.runOnUiThread(new TextUpdateRunnable(this.activity, s, (byte)2));
    }

    @JavascriptInterface
    public final void ilceAlindi(final boolean b) {
        // A primitive boolean cannot be null, so no check comes before queuing.
        this.activity.runOnUiThread(new BoolUpdateRunnable(this.activity, b, (byte)1));
    }

    @JavascriptInterface
    public final void uyumlar(final String s) {
        s.getClass();
        this.activity.runOnUiThread(new TextUpdateRunnable(this.activity, s, (byte)1));
    }
}

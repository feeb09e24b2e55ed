/*
 * Shows the web panel in a WebView signed in with the app's session cookie. It answers the page's
 * microphone and file requests through two activity-result launchers. A page's pending request is
 * stored in pendingPermissionRequest or fileCallback, and the matching launcher's result takes it,
 * clears it and answers it. A keep-alive task is posted 20 minutes after each resume and removed
 * on pause, so it only runs while the window is in the foreground. onDestroy drops pending posts,
 * answers any open file choice and destroys the WebView.
 */
package com.ixnolia.yonetici;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.contract.ActivityResultContracts;

import unnamed.ActivityLauncher;
import unnamed.BaseActivity2;
import unnamed.DelayedTask;
import unnamed.SessionStore;
import unnamed.WebPermissionChromeClient;

/**
 * A page of the web panel inside the app (for sections with no screen of their own): the page may
 * use the microphone and choose files; the session it runs under is renewed every 20 minutes
 * while the window is open.
 */
public final class WebPencereActivity extends BaseActivity2 {
    /** Where the web panel is served. */
    public static final String PANEL_URL = "https://panel.example";

    /**
     * Main-thread handler that carries the keep-alive post.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebView webView;
    /** A page's microphone request waiting for the permission answer. */
    public PermissionRequest pendingPermissionRequest;
    /** A page's file choice waiting for the chooser. */
    public ValueCallback fileCallback;
    private final DelayedTask keepAlive = new DelayedTask(this, (byte) 0);

    public final ActivityLauncher audioPermissionLauncher = registerForResult(granted -> {
        // The pending request is taken and cleared before it is answered, so each request is
        // answered once. A result with nothing pending is ignored.
        PermissionRequest request = pendingPermissionRequest;
        pendingPermissionRequest = null;
        if (request == null) {
            return;
        }
        // Only audio capture is granted; a denial or missing answer denies the whole request.
        if (Boolean.TRUE.equals(granted)) {
            request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
        } else {
            request.deny();
        }
    }, new ActivityResultContracts.RequestPermission());

    public final ActivityLauncher fileChooserLauncher = registerForResult(result -> {
        // The callback is cleared first so it is answered once. parseResult gives null when the
        // choice was cancelled, which tells the page nothing was picked.
        ValueCallback callback = fileCallback;
        fileCallback = null;
        if (callback != null) {
            androidx.activity.result.ActivityResult answer = (androidx.activity.result.ActivityResult) result;
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(answer.getResultCode(), answer.getData()));
        }
    }, new ActivityResultContracts.StartActivityForResult());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The optional "baslik" extra sets the window title; without it the default title stays.
        String title = getIntent().getStringExtra("baslik");
        if (title != null) {
            setTitle(title);
        }
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        // The panel's pages need JavaScript and DOM storage. Media may play without a tap, which
        // dictation on the page relies on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebPermissionChromeClient(this));
        setContentView(webView);
        // The cookie is set before the first load so that the first request already carries the
        // session.
        renewSession(SessionStore.INSTANCE.load());
        webView.loadUrl(PANEL_URL + "/panel");
    }

    /** Hands the signed-in session to the panel's pages. */
    public final void renewSession(String token) {
        if (token != null) {
            // The cookie is valid for the whole site (path=/). A null token sets nothing, and the
            // page then loads without a session.
            CookieManager.getInstance().setCookie(PANEL_URL, "oturum=" + token + "; path=/");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps only one keep-alive pending after repeated resumes; the delay is
        // 1,200,000 ms, that is 20 minutes.
        handler.removeCallbacks(keepAlive);
        handler.postDelayed(keepAlive, 1200000);
    }

    @Override
    protected void onPause() {
        // Nothing is posted while the window is in the background.
        handler.removeCallbacks(keepAlive);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Goes back in the page history first, and leaves the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every post, including the keep-alive, so nothing runs against the destroyed view.
        handler.removeCallbacksAndMessages(null);
        ValueCallback callback = fileCallback;
        fileCallback = null;
        if (callback != null) {
            // An open file choice is answered with null, so the page's chooser does not stay
            // waiting.
            callback.onReceiveValue(null);
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

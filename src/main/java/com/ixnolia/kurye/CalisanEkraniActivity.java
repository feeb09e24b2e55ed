/*
 * Shows a web page inside the app, with JavaScript and DOM storage enabled. The title comes from
 * the "baslik" extra and the address from the "url" extra, each with a fixed fallback when absent.
 * The WebView is kept in a field so that the back key can step back through page history before
 * leaving the activity.
 */
package com.ixnolia.kurye;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BaseActivity2;
import unnamed.Checks;

public final class CalisanEkraniActivity extends BaseActivity2 {
    /**
     * Assigned at the end of onCreate. onBackPressed reads it and fails through
     * Checks.throwUninitialized if it is still null.
     */
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String titleExtra = this.getIntent().getStringExtra("baslik");
        String baslik = titleExtra != null ? titleExtra : "Çalışan ekranı";
        this.setTitle(baslik);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to an
        // external browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient());
        String urlExtra = this.getIntent().getStringExtra("url");
        String url = urlExtra != null ? urlExtra : "https://company.example";
        web.loadUrl(url);
        this.webView = web;
        this.setContentView(web);
    }

    @Override
    public final void onBackPressed() {
        WebView current = this.webView;
        // The name passed to Checks.throwUninitialized for its message; both null checks below
        // reuse it.
        String fieldName = "web";
        if (current == null) {
            Checks.throwUninitialized(fieldName);
            throw null;
        }
        // Back first walks the page history. Only when there is no earlier page does the default
        // behaviour run, which leaves the activity.
        if (current.canGoBack()) {
            WebView target = this.webView;
            if (target == null) {
                Checks.throwUninitialized(fieldName);
                throw null;
            }
            target.goBack();
        }
        else {
            super.onBackPressed();
        }
    }
}

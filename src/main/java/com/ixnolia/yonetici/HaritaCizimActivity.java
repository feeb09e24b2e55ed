package com.ixnolia.yonetici;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.BaseActivity2;
import unnamed.ClickDispatcher;
import unnamed.MapActionTask;
import unnamed.MapJsBridge;

/**
 * A map page (assets/harita.html) on which an area is drawn corner by corner ("kip" "cokgen") or
 * as a line ("cizgi"), or only shown ("goster"); a province's or district's boundary can be taken
 * as the start. The finished shape goes back to the caller as "sonuc" (a JSON list of [lat, lng]),
 * with "ilce" when it is a district's boundary.
 */
public final class HaritaCizimActivity extends BaseActivity2 {
    public WebView web;
    public TextView bilgi;
    public TextView titleView;
    public TextView messageView;
    // The shape the page reported last, and the one handed back.
    public String lastMessage;
    public String shapeJson;
    public String drawMode;
    // What the page reported of the areas under the shape, and the area tapped (-1: none).
    public String textValue;
    public long numberValue = -1L;
    public boolean districtTaken;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String mode = intent.getStringExtra("kip");
        drawMode = mode != null ? mode : "cokgen";
        String title = intent.getStringExtra("baslik");
        setTitle(title != null ? title : "Harita");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = ManagerUtils.dp(this, 8);
        page.setPadding(pad, pad, pad, pad);
        titleView = ManagerUtils.textView(this, intent.getStringExtra("aciklama") != null ? intent.getStringExtra("aciklama")
                : "goster".equals(drawMode) ? "" : "Köşeleri sırayla haritaya dokunarak çizin.", 13.0f, 0xFF374151, false, 0);
        page.addView(titleView);
        bilgi = ManagerUtils.textView(this, "", 13.0f, 0xFF047857, true, 0);
        messageView = bilgi;
        page.addView(bilgi);
        web = new WebView(this);
        page.addView(web, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        LinearLayout buttons = new LinearLayout(this);
        if ("goster".equals(drawMode)) {
            buttons.addView(button("Kapat", v -> finish()));
        } else {
            buttons.addView(button("Sınır al", new ClickDispatcher(new MapActionTask(this, (byte) 0), (byte) 4)));
            buttons.addView(button("Geri al", new ClickDispatcher(new MapActionTask(this, (byte) 1), (byte) 4)));
            buttons.addView(button("Temizle", new ClickDispatcher(new MapActionTask(this, (byte) 2), (byte) 4)));
            if (intent.getStringExtra("ilk") != null) {
                buttons.addView(button("Kaldır", new ClickDispatcher(new MapActionTask(this, (byte) 3), (byte) 4)));
            }
            buttons.addView(button("Tamam", v -> {
                shapeJson = lastMessage;
                new MapActionTask(this, (byte) 4).execute();
            }));
        }
        page.addView(buttons);
        setContentView(page);
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(new MapJsBridge(this), "Android");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String first = intent.getStringExtra("ilk");
                String others = intent.getStringExtra("digerler");
                view.evaluateJavascript("ayarla(" + JSONObject.quote(drawMode) + ", " + (first != null ? first : "null") + ", "
                        + (others != null ? others : "[]") + ")", null);
            }
        });
        web.loadUrl("file:///android_asset/harita.html");
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
        button.setLayoutParams(params);
        return button;
    }

    // Hands the shape back to the caller and closes.
    public void applyShape(String json, boolean district) {
        Intent result = new Intent().putExtra("sonuc", json).putExtra("ilce", district).putExtra("kesildi", false);
        if (numberValue >= 0) result.putExtra("hedef", numberValue);
        setResult(RESULT_OK, result);
        finish();
    }
}

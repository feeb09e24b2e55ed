/*
 * Shows the emergency alert full screen over the lock screen, using the intent's baslik, metin and
 * olay extras. While alive it registers itself in AlarmLauncher.currentActivity. Its button sends
 * acil_durdur to AcilAlarmServisi, reports the olay to the server with acil_uyari_goruldu and
 * closes the screen.
 */
package com.ixnolia.yonetici;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlarmLauncher;
import unnamed.ApiClient2;

/**
 * The emergency alert over the lock screen: what happened, and the button that stops the alarm
 * and tells the server the alert was seen (the other managers then get "acilBitti").
 */
public final class AcilUyariActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown above the keyguard and turning the screen on, since an alert can arrive while the
        // phone is locked; the window flag below keeps the screen lit.
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AlarmLauncher.currentActivity = this;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(0xFFB91C1C);
        page.setPadding(64, 64, 64, 64);
        TextView sign = new TextView(this);
        sign.setText("⚠");
        sign.setTextSize(72.0f);
        sign.setTextColor(0xFFFFFFFF);
        sign.setGravity(Gravity.CENTER);
        page.addView(sign);
        TextView title = new TextView(this);
        String titleText = getIntent().getStringExtra("baslik");
        title.setText(titleText != null ? titleText : "ACİL UYARI");
        title.setTextSize(28.0f);
        title.setTextColor(0xFFFFFFFF);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 16, 0, 8);
        page.addView(title);
        TextView text = new TextView(this);
        // A missing metin shows an empty line, while the title falls back to "ACİL UYARI".
        text.setText(getIntent().getStringExtra("metin"));
        text.setTextSize(18.0f);
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);
        page.addView(text);
        Button seen = new Button(this);
        seen.setText("Gördüm, alarmı kapat");
        seen.setTextSize(20.0f);
        seen.setOnClickListener(v -> acknowledge());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = 48;
        page.addView(seen, params);
        setContentView(page);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onCreate reads getIntent, so the new intent is stored first and the activity is
        // recreated to draw the latest alert.
        setIntent(intent);
        recreate();
    }

    private void acknowledge() {
        try {
            // The stop goes through the service's onStartCommand, which stops on any action except
            // acil_basla.
            startService(new Intent(this, AcilAlarmServisi.class).setAction("acil_durdur"));
        } catch (RuntimeException ignored) {
            // The alarm is not running.
        }
        String event = getIntent().getStringExtra("olay");
        // Without an olay there is nothing to report; the screen closes right away, without
        // waiting for the server call.
        if (event != null) {
            try {
                ApiClient2.call("acil_uyari_goruldu", new JSONObject().put("olay", event));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this instance, so a recreated or newer alert
        // screen keeps its registration.
        if (AlarmLauncher.currentActivity == this) {
            AlarmLauncher.currentActivity = null;
        }
        super.onDestroy();
    }
}

/*
 * Full-screen alarm activity that can show over the lock screen and turn the screen on. onCreate
 * builds a vertical layout in code with an icon, a heading, the "metin" extra and two buttons
 * whose AlarmButtonListener instances differ only by their byte argument. It then starts a looping
 * alarm-type ringtone and a repeating vibration and posts a DelayedAction for 60 seconds later.
 * stopAlarm silences both, and onDestroy drops pending callbacks before stopping them.
 */
package com.ixnolia.kurye;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AlarmButtonListener;
import unnamed.DelayedAction;
import unnamed.FailureResult;

public final class MesaiAlarmActivity extends Activity {
    public Ringtone ringtone;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void stopAlarm() {
        // Each stop step is in its own try, so a failure stopping the ringtone does not keep the
        // vibration running.
        try {
            Ringtone ringtone = this.ringtone;
            if (ringtone != null) {
                ringtone.stop();
            }
        } catch (Throwable unused) {
        }
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Vibrator.class);
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Throwable unused2) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        // 128 is FLAG_KEEP_SCREEN_ON, which keeps the display on while the alarm is visible.
        getWindow().addFlags(128);
        LinearLayout linearLayout = new LinearLayout(this);
        // Orientation 1 is vertical and gravity 17 is CENTER.
        linearLayout.setOrientation(1);
        linearLayout.setGravity(17);
        linearLayout.setPadding(64, 64, 64, 64);
        TextView textView = new TextView(this);
        textView.setText("⏰");
        textView.setTextSize(64.0f);
        textView.setGravity(17);
        linearLayout.addView(textView);
        TextView textView2 = new TextView(this);
        textView2.setText("Mesai alarmı");
        textView2.setTextSize(26.0f);
        textView2.setGravity(17);
        textView2.setPadding(0, 16, 0, 8);
        linearLayout.addView(textView2);
        TextView textView3 = new TextView(this);
        String stringExtra = getIntent().getStringExtra("metin");
        if (stringExtra == null) {
            stringExtra = "Mesainiz yaklaşıyor";
        }
        textView3.setText(stringExtra);
        textView3.setTextSize(18.0f);
        textView3.setGravity(17);
        linearLayout.addView(textView3);
        Button button = new Button(this);
        button.setText("Kapat");
        button.setTextSize(20.0f);
        button.setOnClickListener(new AlarmButtonListener(this, (byte) 0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each button spans the full width.
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(-1, -2);
        closeParams.topMargin = 48;
        linearLayout.addView(button, closeParams);
        Button button2 = new Button(this);
        button2.setText("5 dk ertele");
        button2.setOnClickListener(new AlarmButtonListener(this, (byte) 1));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = 16;
        linearLayout.addView(button2, layoutParams);
        setContentView(linearLayout);
        Object a;
        try {
            // Type 4 is the alarm sound. If the device has none, type 2, the notification sound,
            // is used. Any failure leaves the ringtone null, so no sound plays but vibration still
            // starts.
            Uri defaultUri = RingtoneManager.getDefaultUri(4);
            a = RingtoneManager.getRingtone(this, defaultUri == null ? RingtoneManager.getDefaultUri(2) : defaultUri);
        } catch (Throwable th) {
            a = new FailureResult(th);
        }
        Ringtone ringtone = (Ringtone) (a instanceof FailureResult ? null : a);
        if (ringtone != null) {
            // Usage 4 is USAGE_ALARM and content type 4 is CONTENT_TYPE_SONIFICATION, so playback
            // uses the alarm stream.
            ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(4).setContentType(4).build());
            ringtone.setLooping(true);
            ringtone.play();
        }
        this.ringtone = ringtone;
        Vibrator vibrator = (Vibrator) getSystemService(Vibrator.class);
        if (vibrator != null) {
            // The pattern has no initial delay, vibrates for 800 ms and pauses for 600 ms. Repeat
            // index 0 loops it from the start until the vibrator is cancelled.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 800, 600}, 0));
        }
        this.handler.postDelayed(new DelayedAction(this, (byte) 19), 60000L);
    }

    @Override
    public final void onDestroy() {
        // Callbacks are removed before stopping, so the 60-second DelayedAction cannot run after
        // the activity is gone.
        this.handler.removeCallbacksAndMessages(null);
        stopAlarm();
        super.onDestroy();
    }
}

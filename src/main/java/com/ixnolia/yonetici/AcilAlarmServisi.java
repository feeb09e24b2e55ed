/*
 * Runs the emergency alarm as a foreground service. onStartCommand chooses by the intent's action.
 * On "acil_basla" it builds a silent high-importance notification that opens AcilUyariActivity,
 * goes foreground, starts the looping sound and vibration and tries to open the screen directly.
 * Any other intent, including a null one, stops sound and vibration and ends the service. ringtone
 * is shared between startAlarm and stopAlarm, and onDestroy stops both as well.
 */
package com.ixnolia.yonetici;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The emergency alarm: on "acil_basla" it rings and vibrates until "acil_durdur", as a
 * foreground service whose notification (9110) opens the alert screen over the lock screen.
 */
public final class AcilAlarmServisi extends Service {
    public static final int NOTIFICATION_ID = 9110;
    private Ringtone ringtone;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any action other than acil_basla, or a null intent, stops sound and vibration and ends
        // the service.
        if (intent == null || !"acil_basla".equals(intent.getAction())) {
            stopAlarm();
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        String title = intent.getStringExtra("baslik");
        String text = intent.getStringExtra("metin");
        Intent screen = new Intent(this, AcilUyariActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("baslik", title).putExtra("metin", text).putExtra("olay", intent.getStringExtra("olay"));
        // Request code NOTIFICATION_ID with FLAG_UPDATE_CURRENT reuses one pending intent and
        // replaces its extras, so a second alert shows the latest title and text.
        PendingIntent open = PendingIntent.getActivity(this, NOTIFICATION_ID, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            NotificationChannel channel = new NotificationChannel("acil", "Acil uyarılar", NotificationManager.IMPORTANCE_HIGH);
            // The channel itself is silent; the sound comes from the looping ringtone, which keeps
            // playing until stopAlarm.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        Notification notification = new Notification.Builder(this, "acil")
                .setSmallIcon(android.R.drawable.ic_dialog_alert).setContentTitle(title).setContentText(text)
                .setCategory(Notification.CATEGORY_ALARM).setOngoing(true)
                .setContentIntent(open).setFullScreenIntent(open, true).build();
        // From API 29 a foreground service type is passed, and media playback matches the looping
        // sound.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        startAlarm();
        try {
            startActivity(screen);
        } catch (RuntimeException ignored) {
            // A background start may be refused; the full-screen notification opens the screen.
        }
        return START_NOT_STICKY;
    }

    private void startAlarm() {
        // A ringtone already playing is kept, so a repeated acil_basla doesn't restart the sound,
        // while the vibration below is started again.
        if (ringtone == null) {
            try {
                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                ringtone = RingtoneManager.getRingtone(this, sound != null ? sound : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            } catch (RuntimeException e) {
                ringtone = null;
            }
            if (ringtone != null) {
                ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
                ringtone.setLooping(true);
                ringtone.play();
            }
        }
        Vibrator vibrator = getSystemService(Vibrator.class);
        if (vibrator != null) {
            // Pattern {0, 1000, 500} with repeat index 0 means no delay, 1 s on and 0.5 s off,
            // repeated until cancel.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 1000, 500}, 0));
        }
    }

    private void stopAlarm() {
        // Each step has its own catch, so a failed sound stop still lets the vibration be
        // cancelled; ringtone is then cleared so the next start creates a new one.
        try {
            if (ringtone != null) {
                ringtone.stop();
            }
        } catch (RuntimeException ignored) {
        }
        ringtone = null;
        try {
            Vibrator vibrator = getSystemService(Vibrator.class);
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void onDestroy() {
        stopAlarm();
        super.onDestroy();
    }
}

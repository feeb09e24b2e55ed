/*
 * Handles the shift alarm's two buttons: both stop the sound and close the screen. Snooze first
 * schedules the same screen to open again five minutes later with the same text.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.ixnolia.kurye.MesaiAlarmActivity;

/** The shift alarm's buttons: 0 "Kapat" silences it, 1 "5 dk ertele" rings it again in five minutes. */
public final class AlarmButtonListener implements View.OnClickListener {
    public final MesaiAlarmActivity activity;
    public final byte kind;

    public AlarmButtonListener(MesaiAlarmActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MesaiAlarmActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.stopAlarm();
                activity.finish();
                return;
            case 1: {
                activity.stopAlarm();
                // A missing text falls back to the default reminder, so the next ring still shows
                // a message.
                String text = activity.getIntent().getStringExtra("metin");
                // The fixed request code with FLAG_UPDATE_CURRENT gives the same PendingIntent on
                // each snooze, with its extra updated, so a new snooze replaces the earlier alarm
                // rather than adding one.
                PendingIntent ring = PendingIntent.getActivity(activity, 4202,
                        new Intent(activity, MesaiAlarmActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("metin", text == null ? "Mesainiz yaklaşıyor" : text),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager manager = activity.getSystemService(AlarmManager.class);
                // 300000 ms is 5 × 60 × 1000, five minutes from now in wall-clock time, to match
                // RTC_WAKEUP.
                long at = System.currentTimeMillis() + 300000L;
                if (manager != null) {
                    // Exact timing is used only when AlarmPrefs allows it; otherwise the system
                    // may deliver the alarm somewhat late. Both variants still fire while the
                    // device is idle.
                    if (AlarmPrefs.canScheduleExact(activity)) manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, ring);
                    else manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, ring);
                }
                ToastUtil.show(activity, "Alarm 5 dakika ertelendi", 0);
                activity.finish();
                return;
            }
            default:
        }
    }
}

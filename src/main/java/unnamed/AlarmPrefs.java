package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixnolia.kurye.MesaiAlarmActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm before the courier's next shift (prefs "mesai_alarmi": "acik", "dakika" before the
 * start, default 30; the time set is kept in "hedef" and the firm in "firma"). schedule sets it
 * for the next shift in the stored program, or clears it.
 */
public final class AlarmPrefs {
    // The alarm times set, the next one last.
    public static final List alarms = new ArrayList();
    public static final List entries = alarms;
    private static final List days = ListFactory.listOf(new String[]{"Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar"});

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("mesai_alarmi", 0).getBoolean("acik", false);
    }

    public static int getMinutesBefore(Context context) {
        return context.getSharedPreferences("mesai_alarmi", 0).getInt("dakika", 30);
    }

    public static boolean canScheduleExact(Context context) {
        AlarmManager manager = context.getSystemService(AlarmManager.class);
        return Build.VERSION.SDK_INT < 31 || manager != null && manager.canScheduleExactAlarms();
    }

    // Sets (or clears) the alarm, then runs onDone if given.
    public static void schedule(Context context, Task onDone) {
        SharedPreferences prefs = context.getSharedPreferences("mesai_alarmi", 0);
        AlarmManager manager = context.getSystemService(AlarmManager.class);
        PendingIntent ring = PendingIntent.getActivity(context, 4201,
                new Intent(context, MesaiAlarmActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long target = 0L;
        if (isEnabled(context)) {
            long now = System.currentTimeMillis();
            long before = getMinutesBefore(context) * 60000L;
            SharedPreferences program = context.getSharedPreferences("mesai_programi", 0);
            for (int offset = 0; offset < 8 && target == 0L; offset++) {
                ShiftProgram shift = ShiftManagerKt.findProgramForDay(program, days, now, offset);
                if (shift != null && !shift.dayOff && shift.start - before > now) target = shift.start - before;
            }
        }
        if (manager != null) manager.cancel(ring);
        synchronized (alarms) {
            alarms.clear();
            if (target > 0L) alarms.add(target);
        }
        if (target > 0L && manager != null) {
            if (canScheduleExact(context)) manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, target, ring);
            else manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, target, ring);
            prefs.edit().putLong("hedef", target).putString("firma", context.getSharedPreferences("kurye", 0).getString("firmaAdi", null)).apply();
        } else {
            prefs.edit().remove("hedef").remove("firma").apply();
        }
        if (onDone != null) onDone.execute();
    }
}

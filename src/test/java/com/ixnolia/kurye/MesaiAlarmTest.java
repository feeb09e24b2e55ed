/*
 * Checks the shift alarm end to end. A joined courier whose only shift is tomorrow 09:00–17:00
 * enables the alarm from settings with a 500-minute lead. The scheduled alarm is compared with the
 * expected time, and the ringing screen built from the alarm's intent snoozes it.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MesaiAlarmTest {
    @Test
    public void alarmIsSetBeforeTomorrowsShiftAndSnoozes() throws Exception {
        MainActivity home = MainActivityTest.firmCourier("05551230821", "K2ALARM");
        // Settings are opened only after the firm's program has reached the "mesai_programi"
        // preferences.
        AppRun.waitFor("the synced program", () -> home.getSharedPreferences("mesai_programi", 0).getAll().size() > 0);
        home.findViewById(R.id.btnMenuAyarlar).performClick();
        AyarlarActivity settings = AppRun.follow(home, AyarlarActivity.class);
        AppRun.find(settings.getWindow().getDecorView(), Button.class, "Mesai alarmı").performClick();
        AppRun.waitFor("the alarm dialog", () -> MainActivityTest.dialogShows("Mesaiden önce alarm çalsın"));
        android.view.View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((Switch) AppRun.find(form, Switch.class, "Mesaiden önce alarm çalsın")).setChecked(true);
        // The lead field is found by its default text "30".
        AppRun.find(form, EditText.class, "30").setText("500");
        MainActivityTest.click("Kaydet");

        // 500 minutes is clamped to 240: the alarm rings at 05:00 before tomorrow's 09:00 shift.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_YEAR, 1);
        at.set(Calendar.HOUR_OF_DAY, 5);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // peekNextScheduledAlarm returns the earliest pending alarm, which must trigger exactly at
        // tomorrow 05:00 local time.
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());

        // The ring screen is started with the intent saved in the alarm's PendingIntent, just as
        // the system would start it when the alarm fires.
        MesaiAlarmActivity ring = Robolectric.buildActivity(MesaiAlarmActivity.class,
                Shadows.shadowOf(alarm.operation).getSavedIntent()).setup().get();
        assertTrue(AppRun.texts(ring.getWindow().getDecorView()).contains("Mesainiz yaklaşıyor"));
        long before = System.currentTimeMillis();
        AppRun.find(ring.getWindow().getDecorView(), Button.class, "5 dk ertele").performClick();
        assertTrue(ring.isFinishing());
        long snooze = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        // The snooze must land at least 300_000 ms (5 minutes) after the tap and still before
        // tomorrow's 05:00 alarm; that is why peekNextScheduledAlarm now returns the snooze.
        assertTrue(snooze >= before + 300_000L && snooze < at.getTimeInMillis());
    }
}

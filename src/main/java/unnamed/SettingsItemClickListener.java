/*
 * Handles taps on the settings screen's rows. The mode byte fixed at construction decides, at each
 * click, whether to open another activity, explain battery optimization, confirm leaving the
 * account, edit notification toggles, set up the pre-shift alarm or pick the location update
 * interval. Dialogs are filled from the "ayarlar" and "mesai_alarmi" SharedPreferences files and
 * from AlarmPrefs. The button listeners they attach get the same preferences, arrays and views, so
 * any saving happens there; onClick itself writes no preference.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ixnolia.kurye.AraclarimActivity;
import com.ixnolia.kurye.AyarlarActivity;
import com.ixnolia.kurye.MikrofonEgitActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.kurye.ReklamActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SettingsItemClickListener implements View.OnClickListener {
    /**
     * Action selector: values 0 to 8 each have their own case, and every other value, including 9,
     * falls to the default location interval dialog.
     */
    public final byte mode;
    /**
     * Used as the Context for intents, system services, preferences, views and dialogs, and handed
     * on to the button listeners.
     */
    public final AyarlarActivity activity;

    public SettingsItemClickListener(AyarlarActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        AyarlarActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultCode = AyarlarActivity.DEFAULT_CODE;
                // Plain navigation, like modes 3, 4 and 8: an explicit intent to a fixed activity
                // with no extras.
                activity.startActivity(new Intent(activity, MikrofonEgitActivity.class));
                return;
            case 1:
                int defaultCode2 = AyarlarActivity.DEFAULT_CODE;
                Object systemService = activity.getSystemService("power");
                PowerManager powerManager = (PowerManager) systemService;
                String packageName = activity.getPackageName();
                // If the package is already exempt from battery optimization, only a toast says so
                // and no dialog opens. Otherwise a dialog explains that background location
                // tracking needs the exemption, and its positive button gets a ClickHandler built
                // with the package name and activity in mode 1.
                if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    ToastUtil.show(activity, "Pil optimizasyonu zaten kapal\u0131, uygulama arka planda \u00e7al\u0131\u015fabilir", 1);
                    return;
                } else {
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                    dialogParams.title = "Pil Optimizasyonu";
                    dialogParams.message = "Konum takibinin arka planda kesintisiz \u00e7al\u0131\u015fmas\u0131 i\u00e7in pil optimizasyonunu bu uygulama i\u00e7in kapatman\u0131z \u00f6nerilir.";
                    dialogBuilder.setPositiveButton("Ayarlar\u0131 A\u00e7", new ClickHandler(packageName, activity, (byte) 1));
                    dialogBuilder.setNegativeButton("Vazge\u00e7", null);
                    dialogBuilder.show();
                    return;
                }
            case 2:
                int defaultCode3 = AyarlarActivity.DEFAULT_CODE;
                // Account exit confirmation: only the positive button carries a listener,
                // SettingsDialogListener in mode 0; the negative button is given null.
                DialogBuilder dialogBuilder2 = new DialogBuilder(activity);
                DialogParams dialogParams2 = (DialogParams) dialogBuilder2.params;
                dialogParams2.title = "";
                dialogParams2.message = "Hesab\u0131n\u0131zdan \u00e7\u0131k\u0131lacak; yeniden girmek i\u00e7in telefon do\u011frulamas\u0131 gerekir.";
                dialogBuilder2.setPositiveButton("", new SettingsDialogListener(activity, (byte) 0));
                dialogBuilder2.setNegativeButton("Vazge\u00e7", null);
                dialogBuilder2.show();
                return;
            case 3:
                int defaultCode4 = AyarlarActivity.DEFAULT_CODE;
                activity.startActivity(new Intent(activity, ProfilActivity.class));
                return;
            case 4:
                int defaultCode5 = AyarlarActivity.DEFAULT_CODE;
                activity.startActivity(new Intent(activity, AraclarimActivity.class));
                return;
            case 5:
                int defaultCode6 = AyarlarActivity.DEFAULT_CODE;
                ColorUtils.showDialog(activity);
                return;
            case 6:
                int defaultCode7 = AyarlarActivity.DEFAULT_CODE;
                // The four labels and the four stored flags are parallel arrays, index by index.
                // Each key reads as true when it was never saved, so on first use every box shows
                // ticked.
                final SharedPreferences prefs = activity.getSharedPreferences("ayarlar", 0);
                final String[] labels = {"Mesai bildirimleri", "S\u0131ra bildirimleri", "Yeni sipari\u015f bildirimleri", "Kulakl\u0131k tak\u0131l\u0131yken bildirimleri sesli oku"};
                final boolean[] checkedItems = {prefs.getBoolean("bildirimMesai", true), prefs.getBoolean("bildirimSira", true), prefs.getBoolean("bildirimSiparis", true), prefs.getBoolean("bildirimSesli", true)};
                DialogBuilder dialogBuilder3 = new DialogBuilder(activity);
                DialogParams dialogParams3 = (DialogParams) dialogBuilder3.params;
                dialogParams3.title = "Bildirimler";
                // MultiChoiceListener and ActionClickListener2 are given the same checkedItems
                // array instance, so the save listener works on that array as it stands when
                // Kaydet is pressed.
                MultiChoiceListener onMultiChoiceClickListener = new MultiChoiceListener(checkedItems, (byte) 0);
                dialogParams3.items = labels;
                dialogParams3.multiChoiceListener = onMultiChoiceClickListener;
                dialogParams3.checkedItems = checkedItems;
                dialogParams3.multiChoice = true;
                dialogBuilder3.setPositiveButton("Kaydet", new ActionClickListener2(prefs, checkedItems, activity, (byte) 2));
                // The neutral button goes to SettingsDialogListener mode 1, apart from the Kaydet
                // path that receives prefs and checkedItems.
                dialogBuilder3.setNeutralButton("Ekran ge\u00e7i\u015fleri", new SettingsDialogListener(activity, (byte) 1));
                dialogBuilder3.setNegativeButton("Vazge\u00e7", null);
                dialogBuilder3.show();
                return;
            case 7:
                int defaultCode8 = AyarlarActivity.DEFAULT_CODE;
                List entries = AlarmPrefs.entries;
                // Alarm data sits in a separate "mesai_alarmi" file, while whether the alarm is on
                // and its lead minutes are read through AlarmPrefs.
                final SharedPreferences prefs2 = activity.getSharedPreferences("mesai_alarmi", 0);
                // Dialog content is built in code as a vertical column (orientation 1), with
                // padding given in raw pixels.
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(56, 24, 56, 0);
                final Switch alarmSwitch = new Switch(activity);
                alarmSwitch.setText("Mesaiden \u00f6nce alarm \u00e7als\u0131n");
                alarmSwitch.setChecked(AlarmPrefs.isEnabled(activity));
                alarmSwitch.setTextSize(16.0f);
                final EditText editText = new EditText(activity);
                // Input type 2 is TYPE_CLASS_NUMBER, so the field takes digits; it starts with the
                // current lead time from AlarmPrefs.
                editText.setInputType(2);
                editText.setText(String.valueOf(AlarmPrefs.getMinutesBefore(activity)));
                editText.setHint("Dakika");
                editText.setMaxEms(4);
                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(0);
                // Gravity 16 is CENTER_VERTICAL, aligning the minutes field and its label within
                // the horizontal row.
                linearLayout2.setGravity(16);
                linearLayout2.addView(editText);
                TextView textView = new TextView(activity);
                textView.setText("  dakika \u00f6nce (varsay\u0131lan 30)");
                textView.setTextSize(15.0f);
                linearLayout2.addView(textView);
                TextView textView2 = new TextView(activity);
                textView2.setTextSize(13.0f);
                textView2.setPadding(0, 16, 0, 0);
                // A stored target of 0 means no alarm is scheduled. The status text then has three
                // outcomes: empty when the alarm is off; the next alarm time plus the optional
                // "firma" value when a target exists; or a note that no upcoming shift is
                // recorded.
                long alarmTime = prefs2.getLong("hedef", 0L);
                boolean enabled = AlarmPrefs.isEnabled(activity);
                String str = "";
                if (!enabled) {
                    str = "";
                } else if (alarmTime > 0) {
                    StringBuilder sb = new StringBuilder("S\u0131radaki alarm: ");
                    sb.append(new SimpleDateFormat("", new Locale("")).format(new Date(alarmTime)));
                    String string = prefs2.getString("firma", null);
                    str = FormHelpers.appendAndBuild(sb, string != null ? FormHelpers.concatWithChar(')', " (", string) : "",
                            "\nMesainiz de\u011fi\u015firse alarm kendili\u011finden yeniden kurulur.");
                } else {
                    str = "\u00d6n\u00fcm\u00fczdeki g\u00fcnlerde kay\u0131tl\u0131 mesainiz yok; mesai yaz\u0131l\u0131nca alarm kendili\u011finden kurulur.";
                }
                String suffix = "";
                // The permission hint is appended only when the alarm is on and AlarmPrefs reports
                // that exact alarms cannot be scheduled.
                if (AlarmPrefs.isEnabled(activity) && !AlarmPrefs.canScheduleExact(activity)) {
                    suffix = "\n\nTam zaman\u0131nda \u00e7almas\u0131 i\u00e7in \"Alarmlar ve hat\u0131rlat\u0131c\u0131lar\" iznini verin (a\u015fa\u011f\u0131daki d\u00fc\u011fme).";
                }
                textView2.setText(str.concat(suffix));
                // Views are added in a fixed order: switch, minutes row, status text, then the
                // optional permission button last.
                Iterator it = CollectionsHelper.asList(new View[]{alarmSwitch, linearLayout2, textView2}).iterator();
                while (it.hasNext()) {
                    linearLayout.addView((View) it.next());
                }
                // The permission button is added only on API level 31 and above, and only while
                // exact scheduling is refused; PermissionButtonListener also receives the button
                // itself.
                if (Build.VERSION.SDK_INT >= 31 && !AlarmPrefs.canScheduleExact(activity)) {
                    final Button button = new Button(activity);
                    button.setText("Alarm iznini ver");
                    button.setOnClickListener(new PermissionButtonListener(button, activity));
                    linearLayout.addView(button);
                }
                // This dialog uses the platform AlertDialog.Builder. MultiActionClickListener
                // receives the EditText, Switch and prefs2 objects themselves rather than copies
                // of their current values.
                new AlertDialog.Builder(activity).setTitle("Mesai alarm\u0131").setView(linearLayout).setPositiveButton("Kaydet", new MultiActionClickListener(editText, prefs2, alarmSwitch, activity)).setNegativeButton("Vazge\u00e7", null).show();
                return;
            case 8:
                int defaultCode9 = AyarlarActivity.DEFAULT_CODE;
                activity.startActivity(new Intent(activity, ReklamActivity.class));
                return;
            default:
                int defaultCode10 = AyarlarActivity.DEFAULT_CODE;
                final SharedPreferences prefs3 = activity.getSharedPreferences("ayarlar", 0);
                // options and intervals are parallel: entry n of options stands for intervals[n]
                // milliseconds, that is 15, 30 or 60 seconds, and "konumAralik" defaults to 30000.
                final String[] options = {"", "Normal (30 saniyede bir)", "D\u00fc\u015f\u00fck (60 saniyede bir, pil tasarrufu)"};
                final long[] intervals = {15000, 30000, 60000};
                long interval = prefs3.getLong("konumAralik", 30000L);
                // index of the stored interval, or -1 if it matches none
                int i = 0;
                while (true) {
                    if (i >= 3) {
                        i = -1;
                        break;
                    } else if (interval == intervals[i]) {
                        break;
                    } else {
                        i++;
                    }
                }
                // Example: a stored 60000 matches at index 2, so the third option is checked. A
                // stored 45000 matches nothing, the loop yields -1, and index 1, the 30 second
                // option, is preselected instead.
                int checkedIndex = i == -1 ? 1 : i;
                DialogBuilder dialogBuilder4 = new DialogBuilder(activity);
                DialogParams dialogParams4 = (DialogParams) dialogBuilder4.params;
                dialogParams4.title = "Konum Hassasiyeti";
                // ActionClickListener2 mode 3 gets intervals, which shares its index order with
                // options, so a tapped row position lines up with a millisecond value.
                ActionClickListener2 listener = new ActionClickListener2(prefs3, intervals, activity, (byte) 3);
                dialogParams4.items = options;
                dialogParams4.itemClickListener = listener;
                dialogParams4.checkedItem = checkedIndex;
                dialogParams4.singleChoice = true;
                // There is no positive button: a choice goes to the item click listener, and Kapat
                // has no listener of its own.
                dialogBuilder4.setNegativeButton("Kapat", null);
                dialogBuilder4.show();
                return;
        }
    }
}

package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.kurye.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shift texts of the courier's home screen: the shift line and menu brought up to date with the
 * warning before the shift's planned end ("uyariMesaiSonu"), and tomorrow's shift in words.
 */
public final class ShiftMessages {
    private static final List days = ListFactory.listOf(new String[]{"Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar"});

    private ShiftMessages() {
    }

    public static void refresh(MainActivity activity) {
        if (!JobTypeManager.isKurye(activity)) return;
        ShiftManagerKt.refreshShiftUi(activity);
        SharedPreferences prefs = activity.getSharedPreferences("mesai", 0);
        long end = prefs.getLong("planliBitis", 0L);
        long left = end - System.currentTimeMillis();
        if (prefs.getBoolean("aktif", false) && end > 0L && left > 0L && left <= 900000L) {
            String time = new SimpleDateFormat("HH:mm", new Locale("tr")).format(new Date(end));
            BannerManager.postMessage(0, null, "uyariMesaiSonu", "Mesainiz " + time + "'de bitiyor (" + (left + 59999L) / 60000L + " dk kaldı)");
        } else {
            BannerManager.postMessage(0, null, "uyariMesaiSonu", null);
        }
    }

    public static String describe(MainActivity activity) {
        SharedPreferences program = activity.getSharedPreferences("mesai_programi", 0);
        ShiftProgram tomorrow = ShiftManagerKt.findProgramForDay(program, days, System.currentTimeMillis(), 1);
        if (tomorrow == null) return "Yarın için kayıtlı mesainiz yok";
        if (tomorrow.dayOff) return "Yarın izinlisiniz";
        return "Yarınki mesainiz " + tomorrow.range.replace("-", " ile ") + " arası";
    }

    /** A list of the home's records of one kind ("surus": the drives) in a dialog; none, a short note. */
    public static Object showList(MainActivity activity, String kind, List items) {
        String title = "surus".equals(kind) ? "Sürüşler" : kind;
        if (items == null || items.isEmpty()) {
            ToastUtil.show(activity, title + ": kayıt yok", 0);
        } else if (!activity.isFinishing()) {
            ListDialogs.show(activity, title, items);
        }
        return UnitValue.INSTANCE;
    }
}

/*
 * Fills a given LinearLayout with one section of the extra-earnings screen: a title row from the
 * activity, then one price row per entry of the list, with kind choosing the title and the map
 * keys read. The list is copied, reversed and cut to 30 rows before drawing. Date fields go
 * through dateTime for millisecond numbers or day for yyyy-MM-dd text.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.kurye.ReklamActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A list section of the extra-earnings screen: 0 the ads watched, 1 the earnings by day, 2 the payments. */
public final class ListSectionRenderer implements ActionFunction {
    public final ReklamActivity activity;
    public final List items;
    public final byte kind;

    public ListSectionRenderer(ReklamActivity activity, List items, byte kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object section) {
        LinearLayout box = (LinearLayout) section;
        ReklamActivity a = this.activity;
        // The newest first, at most 30 rows.
        ArrayList rows = new ArrayList(this.items);
        Collections.reverse(rows);
        // With 45 entries, rows holds entries 44 down to 0 and shown keeps entries 44 through 15.
        // The sublist is a view of the reversed copy, so the caller's list is never touched.
        List shown = rows.size() > 30 ? rows.subList(0, 30) : rows;
        // A kind other than 0, 1 or 2 adds nothing, not even a title, and still returns UnitValue.
        switch (this.kind) {
            case 0:
                box.addView(a.createTitle("İzlenen reklamlar"));
                for (Object item : shown) {
                    Map watch = (Map) item;
                    // A watch without baslik is labelled "Reklam".
                    Object title = watch.get("baslik") != null ? watch.get("baslik") : "Reklam";
                    box.addView(a.createPriceRow(dateTime(watch.get("zaman")) + " · " + title, ReklamActivity.formatPrice(watch.get("kazanc")), null));
                }
                break;
            case 1:
                box.addView(a.createTitle("Günlük kazanç"));
                for (Object item : shown) {
                    Map day = (Map) item;
                    box.addView(a.createPriceRow(day(day.get("gun")), ReklamActivity.formatPrice(day.get("tutar")), null));
                }
                break;
            case 2:
                box.addView(a.createTitle("Ödemeler"));
                for (Object item : shown) {
                    Map payment = (Map) item;
                    // A numeric zaman timestamp is preferred; without one the tarih text is shown
                    // through day.
                    String when = payment.get("zaman") instanceof Number ? dateTime(payment.get("zaman")) : day(payment.get("tarih"));
                    Object note = payment.get("aciklama");
                    box.addView(a.createPriceRow(note != null ? when + " · " + note : when, ReklamActivity.formatPrice(payment.get("tutar")), null));
                }
                break;
        }
        return UnitValue.INSTANCE;
    }

    private static String dateTime(Object millis) {
        // Anything that is not a Number, null included, gives an empty string; a new
        // Turkish-locale formatter is built on each call.
        return millis instanceof Number ? new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tr")).format(new Date(((Number) millis).longValue())) : "";
    }

    /** yyyy-MM-dd shown as dd.MM.yyyy; other text as it is. */
    private static String day(Object value) {
        String text = value == null ? "" : value.toString();
        // Characters 8–9 give the day, 5–6 the month and 0–3 the year; anything after the first
        // ten characters, such as a time part, is dropped.
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return text.substring(8, 10) + "." + text.substring(5, 7) + "." + text.substring(0, 4);
        }
        return text;
    }
}

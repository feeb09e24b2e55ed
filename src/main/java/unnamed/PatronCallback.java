/*
 * Routes the results of background calls back into PatronActivity. switching_field fixes, per
 * instance, which request it answers, and both onSuccess and onFailure branch on it to write into
 * the flow layout, show a toast, refresh the summary or hand off to ProfileListListener. Modes 0
 * and 2 and the default mode read flow in at least one path, so they need the layout constructor.
 * Mode 3 reads level, so it needs the LevelResult constructor.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.PatronActivity;

import java.util.ArrayList;
import java.util.Map;

public final class PatronCallback implements FailureConsumer, ComponentSource {
    public final PatronActivity acilis;
    public final LinearLayout flow;
    public final byte switching_field;

    public PatronCallback(final PatronActivity activity, final LinearLayout linearLayout, final byte switching_field) {
        this.switching_field = switching_field;
        this.acilis = activity;
        this.flow = linearLayout;
    }

    // The AI level that was set (kind 3).
    public LevelResult level;

    public PatronCallback(final PatronActivity activity, final byte switching_field) {
        this(activity, (LinearLayout) null, switching_field);
    }

    public PatronCallback(final PatronActivity activity, final LevelResult level, final byte switching_field) {
        this(activity, (LinearLayout) null, switching_field);
        this.level = level;
    }
    @Override
    public void onFailure(Exception e) {
        byte b = this.switching_field;
        LinearLayout linearLayout = this.flow;
        PatronActivity markerCallback = this.acilis;
        switch (b) {
            case 2:
                // Each view or toast change is guarded by isFinishing, so a reply that arrives
                // while the activity is closing is dropped.
                if (!markerCallback.isFinishing()) {
                    // 8 is View.GONE, so the section disappears and frees its space.
                    linearLayout.setVisibility(8);
                }
                break;
            case 3:
            case 5:
                if (!markerCallback.isFinishing()) {
                    // Duration 1 is Toast.LENGTH_LONG.
                    android.widget.Toast.makeText(markerCallback, "Hata: ".concat(ErrorMessages.describe(e)), 1).show();
                }
                break;
            default:
                // Only a section that holds at most its first child gets the error text. If rows
                // are already shown, they stay and the failure shows nothing.
                if (!markerCallback.isFinishing() && linearLayout.getChildCount() <= 1) {
                    linearLayout.removeAllViews();
                    linearLayout.addView(PatronUtils.makeLabel(markerCallback, "Özet yüklenemedi; yenile ile tekrar deneyin.", 13.0f, -4645860, 8));
                }
                break;
        }
    }

    // Mode 0 lists the upcoming deadlines; the other modes show the sales summary.
    @Override
    public void onSuccess(Object obj) {
        Map map;
        byte b = this.switching_field;
        LinearLayout linearLayout = this.flow;
        PatronActivity markerCallback = this.acilis;
        switch (b) {
            case 2:
                // A note was marked done: the summary shows the notes again.
                PatronUtils.refreshSummary(markerCallback);
                break;
            case 3:
                if (!markerCallback.isFinishing()) {
                    android.widget.Toast.makeText(markerCallback, this.level.message(), 1).show();
                }
                break;
            case 4:
                // The firm's business profiles: the current one is kept if it is among them.
                new ProfileListListener(markerCallback, null).onSuccess(obj);
                break;
            case 0:
                if (!markerCallback.isFinishing()) {
                    ArrayList tarihler = PatronUtils.toMapList(obj);
                    if (tarihler.isEmpty()) {
                        linearLayout.addView(PatronUtils.makeLabel(markerCallback, "Önümüzdeki 30 günde son gün yok.", 13.0f, -9342598, 8));
                    }

                    for (Object o : tarihler) {
                        map = (Map) o;
                        Object kalan = map.get("kalan");
                        Integer kalanInt = null;
                        // A kalan that is not a Number leaves kalanInt null, which turns off both
                        // highlights below.
                        if(kalan instanceof Number) kalanInt = ((Number)kalan).intValue();
                        StringBuilder builder = new StringBuilder("");
                        Object tarih = MapTextUtils.appendEntry(map, "", builder, ": ", "tarih");
                        String link = builder.append(PatronUtils.formatDeadline(tarih != null ? tarih.toString() : null, kalanInt)).toString();
                        // With kalan 2 a row is both warned and bold, with 5 it is only bold, and
                        // with 8 or no value it is neither.
                        boolean warn = kalanInt != null && kalanInt <= 2;
                        boolean bold = kalanInt != null && kalanInt <= 7;
                        linearLayout.addView(PatronUtils.makeLine(markerCallback, link, 14.0f, warn ? -4645860 : -15198181, bold));
                    }

                    // This footer note is added whether or not any deadlines were listed.
                    linearLayout.addView(PatronUtils.makeLabel(markerCallback, "Genel takvimdir; tatile denk gelirse ertesi iş gününe kayar. Tutarlar Muhasebe › Vergi'de.", 12.0f, -9342598, 8));
                }
                break;
            default:
                // Anything other than a Map is ignored, and the layout stays as it was.
                if (obj instanceof Map) map = (Map) obj; else map = null;
                if (map != null && !markerCallback.isFinishing()) {
                    while (linearLayout.getChildCount() > 1) linearLayout.removeViewAt(1);
                    double ciro = PatronUtils.toDouble(map.get("ciro"));
                    int adet = (int) PatronUtils.toDouble(map.get("adet"));
                    double prevCiro = PatronUtils.toDouble(map.get("gecenAyniSaat"));
                    // Pending work adds the bekleyen and hazirlanan values, each truncated to int
                    // before the sum.
                    int bekleyen = (int) PatronUtils.toDouble(map.get("bekleyen")) + (int) PatronUtils.toDouble(map.get("hazirlanan"));
                    linearLayout.addView(PatronUtils.makeLabel(markerCallback, String.format(PatronUtils.LOCALE, "", Math.round(ciro)).concat(""), 26.0f, 0, 4));
                    // Skipping a zero previous value avoids dividing by it. With ciro 1200 and
                    // gecenAyniSaat 1000 the change is 200 and the label shows %20; with ciro 900
                    // it shows %10 in the other color.
                    if (prevCiro > 0.0d) {
                        double fark = ciro - prevCiro;
                        int yuzde = (int) Math.round((fark / prevCiro) * 100.0d);
                        linearLayout.addView(PatronUtils.makeLabel(markerCallback, (yuzde >= 0 ? "" : "") + " %" + Math.abs(yuzde) + " geçen haftanın bu saatine göre", 12.0f, yuzde >= 0 ? -16484265 : -4645860, 8));
                    }
                    // With ciro 1200 and adet 8 the average is 150; with no sales it falls back to
                    // 0 rather than dividing by zero.
                    double ort = adet > 0 ? ciro / adet : 0.0d;
                    StringBuilder sb = new StringBuilder("");
                    sb.append(adet);
                    sb.append("   ·   Ortalama sepet: ");
                    sb.append(String.format(PatronUtils.LOCALE, "", Math.round(ort)).concat(""));
                    linearLayout.addView(PatronUtils.makeLabel(markerCallback, sb.toString(), 14.0f, 0, 12));
                    if (bekleyen > 0) {
                        linearLayout.addView(PatronUtils.makeLine(markerCallback, AppUtils.prefixed(bekleyen, "Bekleyen iş: "), 14.0f, -4959479, true));
                    }
                    linearLayout.addView(PatronUtils.makeLine(markerCallback, "", 13.0f, -16484265, true));
                }
                break;
        }
    }
}

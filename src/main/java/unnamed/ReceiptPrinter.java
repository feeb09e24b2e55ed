/*
 * Keeps receipt printer settings in the "fis" shared preferences and produces receipts as HTML
 * pages loaded into a WebView that is never attached to a layout. showPrinterDialog lets the user
 * choose the width and auto-print setting, and getPaperWidth reads the width back. printReceipt
 * uses that width for the page size, body width and font, then hands the page to a
 * PrintWebViewClient. Text placed in the page goes through esc, directly or via row.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Fiş yazıcısı ayarları ve WebView üzerinden HTML fiş çıktısı. */
public abstract class ReceiptPrinter {

    /** Tarih ve tutar biçimlendirmesinde kullanılan Türkçe yerel ayar. */
    public static final Locale TURKEY_LOCALE = new Locale("tr", "TR");

    /** Holds the receipt WebView so it stays alive until its page has loaded and printing starts. */
    private static WebView printWebView;

    /** Yazıcı genişliği (mm); ayarlanmamışsa 80. */
    public static int getPaperWidth(Context c) {
        // The dialog and the font choice treat any stored value other than 58 like 80, while the
        // page size uses the stored number as it is.
        return c.getSharedPreferences("fis", 0).getInt("genislik", 80);
    }

    /** Yazıcı genişliği (80 mm / 58 mm) ve otomatik yazdırma ayar penceresi. */
    public static void showPrinterDialog(Activity a) {
        // Mode 0 is Context.MODE_PRIVATE.
        final SharedPreferences p = a.getSharedPreferences("fis", 0);
        final CharSequence[] w = {"80 mm", "58 mm"};
        // Seçili genişlik (mm).
        final Counter sel = new Counter();
        // sel starts from the saved width and is shared by the list listener and the Kaydet
        // listener below.
        sel.value = getPaperWidth(a);
        final CheckBox otomatik = new CheckBox(a); otomatik.setText("Her satışta fişi kendiliğinden yazdır");
        otomatik.setChecked(a.getSharedPreferences("fis", 0).getBoolean("otomatik", false));
        AlertDialog.Builder db = new AlertDialog.Builder(a).setTitle("Fiş yazıcısı")
            .setSingleChoiceItems(w, sel.value == 58 ? 1 : 0, new DialogClickListener2(sel, (byte) 0));
        LinearLayout box = new LinearLayout(a); box.setPadding(48, 8, 48, 0); box.addView(otomatik);
        db.setView(box)
            .setPositiveButton("Kaydet", new ActionClickListener2(p, sel, otomatik, (byte) 11))
            .setNegativeButton("Vazgeç", null)
            .show();
    }

    /**
     * "&" must be replaced first, or the "&lt;" made later would become "&amp;lt;". For example,
     * "a<b" becomes "a&lt;b". Single quotes are left as they are.
     */
    public static String esc(String s) { return StringReplacer.replace(StringReplacer.replace(StringReplacer.replace(StringReplacer.replace(s, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"), "\"", "&quot;"); }

    public static String escapeHtml(String s) { return esc(s); }

    /**
     * Produces a two-span flex row. Both texts are escaped here, so callers pass raw text.
     */
    public static final String row(String s, String s2) { return "<div class=\"s\"><span>" + esc(s) + "</span><span>" + esc(s2) + "</span></div>"; }

    /**
     * Example: 1234.5 becomes "1.234,50" under the Turkish locale, with dot grouping and a comma
     * decimal mark.
     */
    public static String formatMoney(double d) { return String.format(TURKEY_LOCALE, "%,.2f", new Object[]{Double.valueOf(d)}); }

    public static void printReceipt(final Activity a, final Receipt f) {
        final WebView wv = new WebView(a);
        // Each call replaces the previous reference.
        printWebView = wv;
        // The client is set before loadDataWithBaseURL so it is in place when the page finishes
        // loading.
        wv.setWebViewClient(new PrintWebViewClient(a, f, (byte) 0));
        int w = getPaperWidth(a);
        double m2 = f.extraFee, m3 = f.deliveryFee;
        // Date reads f.timestamp as epoch milliseconds.
        String s = new SimpleDateFormat("dd.MM.yyyy HH:mm", TURKEY_LOCALE).format(new Date(f.timestamp));
        // Yazı boyutu: 80mm fiş = 12px, 58mm fiş = 11px monospace.
        int font = w == 58 ? 11 : 12;
        // Example: width 58 gives @page 58mm, a body of 52mm with 3mm side margins and 11px text;
        // width 80 gives 74mm and 12px. The header detail, delivery fee, extra fee, payment and
        // note appear only when they are set or above zero, and the note is split on newlines
        // before joining.
        StringBuilder sb = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><style>\n            @page { size: ").append(w).append("mm auto; margin: 0 }\n            body { width: ").append(w - 6).append("mm; margin: 0 3mm; font: ").append(font).append("px/1.35 monospace; color: #000 }\n            h1 { font-size: 1.3em; text-align: center; margin: 2mm 0 1mm } .o { text-align: center } .s { display: flex; justify-content: space-between; gap: 2mm }\n            hr { border: 0; border-top: 1px dashed #000; margin: 1.5mm 0 } .b { font-weight: bold; font-size: 1.15em }\n            </style></head><body>\n            <h1>").append(esc(f.title)).append("</h1>\n            <div class=\"o\">").append(esc(f.header)).append(f.headerDetail != null ? " · " + esc(f.headerDetail) : "").append("</div>\n            <div class=\"o\">No ").append(esc(f.number)).append(" · ").append(s)
            .append("</div><hr>\n            ").append(ListUtils3.join(f.items, "", new DisplayFormatter((byte) 28), 30))
            .append("\n            ").append(m3 > 0.0d ? row("Teslimat ücreti", formatMoney(m3) + " TL") : "")
            .append("\n            ").append(m2 > 0.0d ? row("Ek ücret", formatMoney(m2) + " TL") : "")
            .append("\n            <hr><div class=\"s b\"><span>TOPLAM</span><span>").append(formatMoney(f.total)).append(" TL</span></div>\n            ")
            .append(f.payment != null ? row("Ödeme", f.payment) : "").append("\n            ")
            .append(f.note != null ? "<hr>" + ListUtils3.join((Iterable) StringUtils.split(f.note, new String[]{"\n"}), "", new DisplayFormatter((byte) 29), 30) : "")
            .append("\n            <hr><div class=\"o\">Afiyet olsun</div></body></html>");
        wv.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
    }
}

/*
 * Implements one ActionFunction whose apply2 behaves according to the byte kind set in the
 * constructor. Kinds 0 to 16 are small mappers over map entries, flags, delivery orders, numbers,
 * JSON objects and nodes, and each returns a Boolean, a text, a number or the unit value. Kinds 17
 * to 28 and the default branch take a MainActivity and carry out a voice command. Such a command
 * may read shift and break state from the "mesai" preferences and speak a reply through
 * VoiceCommands.speak, open PaketlerimActivity, start a background thread, or start or end a
 * shift. Each kind casts its input to the type it expects, so a mismatched argument throws
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class ActionDispatcher3 implements ActionFunction {
    /**
     * Set once in the constructor; apply2 switches on it, so an instance always runs the same
     * branch, and any value outside 0 to 28 takes the default branch.
     */
    public final byte kind;

    public ActionDispatcher3(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply2(Object obj) {
        // Shared across cases: it holds the fallback text in the mapping kinds and the phrase to
        // speak in kind 26.
        String message;
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                // Kind 0 tests an entry whose value must be a List and answers true when that list
                // is empty; any other value type throws ClassCastException.
                return Boolean.valueOf(((List) entry.getValue()).isEmpty());
            case 1:
                return Boolean.valueOf(((ItemFlags) obj).value);
            case 2:
                return Boolean.valueOf(((ItemStatus) obj).value);
            case 3:
                String str = (String) obj;
                // Kind 3 percent-escapes the string with Uri.encode so it can be placed inside a
                // URI component.
                return Uri.encode(str);
            case 4:
                DeliveryOrder deliveryOrder = (DeliveryOrder) obj;
                message = "?";
                // An empty adisyonNo becomes "?"; kind 5 does the same but with a word
                // placeholder.
                return deliveryOrder.adisyonNo.length() == 0 ? message : deliveryOrder.adisyonNo;
            case 5:
                DeliveryOrder deliveryOrder2 = (DeliveryOrder) obj;
                message = "numaras\u0131z";
                return deliveryOrder2.adisyonNo.length() == 0 ? message : deliveryOrder2.adisyonNo;
            case 6:
                DeliveryOrder deliveryOrder3 = (DeliveryOrder) obj;
                message = "numaras\u0131z";
                double total = deliveryOrder3.genelToplam;
                // Builds a one-line summary from the order number, using kind 5's placeholder, and
                // the product list; the total part is added only when genelToplam is positive, so
                // zero or negative totals are left out.
                return "Adisyon " + (deliveryOrder3.adisyonNo.length() == 0 ? message : deliveryOrder3.adisyonNo) + ": " + StringUtils.toText(deliveryOrder3.urunler).toString() + (total > 0.0d ? " (" + String.format("", Arrays.copyOf(new Object[]{total}, 1)) + "" : "");
            case 7:
                // Any input that is not a Number, including null, counts as missing and yields
                // "?".
                Number number = obj instanceof Number ? (Number) obj : null;
                message = "?";
                if (number != null) {
                    double doubleValue = number.doubleValue();
                    // Whole values print without decimals through the long cast, so 12.0 gives
                    // "12"; values with a fraction, such as 12.5, go through String.format with
                    // PatronUtils.LOCALE.
                    String formatted = doubleValue % 1.0 == 0.0 ? String.valueOf((long) doubleValue) : String.format(PatronUtils.LOCALE, "", Arrays.copyOf(new Object[]{doubleValue}, 1));
                    if (formatted != null) {
                        message = formatted;
                    }
                }
                return message;
            case 8:
                // A missing or non-numeric "puan" gives 100, the default argument to
                // JSONObject.optInt.
                return Integer.valueOf(((JSONObject) obj).optInt("puan", 100));
            case 9:
                return ((JSONObject) obj).optString("");
            case 10:
                // Kinds 10 and 11 ignore their input and only return the unit value.
                return UnitValue.INSTANCE;
            case 11:
                return UnitValue.INSTANCE;
            case 12:
                return "" + obj;
            case 13:
                return "" + obj;
            case 14:
                String suffix = (String) obj;
                return "".concat(suffix);
            case 15:
                at node = (at) obj;
                Long l = (Long) node.a("rezerveZamani").e(Long.TYPE);
                if (l == null) {
                    // A node without a "rezerveZamani" value gets Long.MAX_VALUE, which compares
                    // greater than any stored time.
                    l = Long.MAX_VALUE;
                }
                return l;
            case 16:
                at node2 = (at) obj;
                Long l2 = (Long) node2.a("zaman").e(Long.TYPE);
                if (l2 == null) {
                    // A node without a "zaman" value gets 0, which compares below any positive
                    // time.
                    l2 = 0L;
                }
                return l2;
            case 17:
                MainActivity mainActivity = (MainActivity) obj;
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("mesai", 0);
                long plannedEnd = sharedPreferences.getLong("planliBitis", 0);
                // When "aktif" is false, the not-on-shift reply is spoken. When it is true, a
                // positive planliBitis is formatted as a date into the reply, and zero or a
                // negative value gives the no-recorded-end reply.
                VoiceCommands.speak(mainActivity, sharedPreferences.getBoolean("aktif", false) ? (plannedEnd > 0 ? 1 : (plannedEnd == 0 ? 0 : -1)) <= 0 ? "Mesainizin kay\u0131tl\u0131 biti\u015fi yok" : "Mesainiz " + new SimpleDateFormat("", new Locale("")).format(new Date(plannedEnd)) + "'de bitiyor" : "Mesaide de\u011filsiniz");
                return UnitValue.INSTANCE;
            case 18:
                MainActivity mainActivity2 = (MainActivity) obj;
                VoiceCommands.speak(mainActivity2, ShiftMessages.describe(mainActivity2));
                return UnitValue.INSTANCE;
            case 19:
                MainActivity mainActivity3 = (MainActivity) obj;
                SharedPreferences sharedPreferences2 = mainActivity3.getSharedPreferences("mesai", 0);
                long breakStart = sharedPreferences2.getLong("molaBaslangic", 0);
                // Elapsed time is measured from molaBaslangic. For example, 610000 ms elapsed
                // leaves 1190000 ms, and (1859999 - 610000) / 60000 = 20 minutes. After the 30
                // minutes have passed, or when "molada" is false or no start time is stored, the
                // not-on-break reply is spoken instead.
                long elapsed = System.currentTimeMillis() - breakStart;
                // 30-minute break; the remaining minutes are rounded up
                VoiceCommands.speak(mainActivity3, sharedPreferences2.getBoolean("molada", false) && breakStart > 0 && 1800000L - elapsed > 0 ? "Molan\u0131z\u0131n bitmesine " + (1859999L - elapsed) / 60000L + " dakika var" : "Molada de\u011filsiniz");
                return UnitValue.INSTANCE;
            case 20:
                MainActivity mainActivity4 = (MainActivity) obj;
                // This voice command hands off to PaketlerimActivity and names the command in the
                // "sesli" extra; kinds 27 and 28 do the same with other values.
                mainActivity4.startActivity(new Intent(mainActivity4, PaketlerimActivity.class).putExtra("sesli", "teslimAl"));
                return UnitValue.INSTANCE;
            case 21:
                MainActivity mainActivity5 = (MainActivity) obj;
                // Kinds 21 and 25 start a BackgroundTask on a new thread, so apply2 returns
                // without waiting for it.
                new Thread(new BackgroundTask((byte) 10, mainActivity5, false)).start();
                return UnitValue.INSTANCE;
            case 22:
                MainActivity mainActivity6 = (MainActivity) obj;
                // A shift is not started when "aktif" is already true. Otherwise the reply is
                // spoken first, and then syncCourierData runs with a ShiftAction of tag 1.
                if (mainActivity6.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) {
                    VoiceCommands.speak(mainActivity6, "Zaten mesaidesiniz");
                } else {
                    VoiceCommands.speak(mainActivity6, "Mesai ba\u015flat\u0131l\u0131yor");
                    CourierSync.syncCourierData(mainActivity6, new ShiftAction(mainActivity6, (byte) 1));
                }
                return UnitValue.INSTANCE;
            case 23:
                MainActivity mainActivity7 = (MainActivity) obj;
                // Ending is offered only while "aktif" is true; the prompt is spoken and then
                // onShiftButtonClicked is called.
                if (!mainActivity7.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) {
                    VoiceCommands.speak(mainActivity7, "Mesaide de\u011filsiniz");
                } else {
                    VoiceCommands.speak(mainActivity7, "Mesai bitirilsin mi? Ekrandan onaylay\u0131n");
                    ShiftManagerKt.onShiftButtonClicked(mainActivity7);
                }
                return UnitValue.INSTANCE;
            case 24:
                MainActivity mainActivity8 = (MainActivity) obj;
                VoiceCommands.speak(mainActivity8, "Mola");
                // Kind 24 speaks its reply and calls syncCourierData with a ShiftAction of tag 0,
                // without checking the current break state.
                CourierSync.syncCourierData(mainActivity8, new ShiftAction(mainActivity8, (byte) 0));
                return UnitValue.INSTANCE;
            case 25:
                MainActivity mainActivity9 = (MainActivity) obj;
                new Thread(new BackgroundTask((byte) 11, mainActivity9, false)).start();
                return UnitValue.INSTANCE;
            case 26:
                MainActivity mainActivity10 = (MainActivity) obj;
                // Newlines in the queue label become ". " so a multi-line label is spoken as
                // separate sentences.
                message = StringReplacer.replace(mainActivity10.getTxtSiraBuyuk().getText().toString(), "\n", ". ");
                if (mainActivity10.getSharedPreferences("", 0).getBoolean("aktif", false)) {
                    message = "Havuzda ve paket ilanlar\u0131nda s\u0131ra yok; paketi en yak\u0131n kuryeye sistem verir";
                } else if (mainActivity10.getSharedPreferences("bosta_calis", 0).getBoolean("aktif", false)) {
                    message = "Havuzda ve paket ilanlar\u0131nda s\u0131ra yok; paketi en yak\u0131n kuryeye sistem verir";
                } else {
                    SharedPreferences shiftPreferences = mainActivity10.getSharedPreferences("mesai", 0);
                    String gorevYeri;
                    if (shiftPreferences.getBoolean("aktif", false)
                            && (gorevYeri = shiftPreferences.getString("gorevYeri", null)) != null
                            && StringReplacer.startsWith(gorevYeri, "", false)) {
                        message = "Havuzda ve paket ilanlar\u0131nda s\u0131ra yok; paketi en yak\u0131n kuryeye sistem verir";
                    } else if (mainActivity10.getTxtSiraBuyuk().getVisibility() != 0 || StringUtils.isBlank(message)) {
                        message = "S\u0131rada de\u011filsiniz";
                    }
                }
                VoiceCommands.speak(mainActivity10, message);
                return UnitValue.INSTANCE;
            case 27:
                MainActivity mainActivity11 = (MainActivity) obj;
                mainActivity11.startActivity(new Intent(mainActivity11, PaketlerimActivity.class).putExtra("sesli", ""));
                return UnitValue.INSTANCE;
            case 28:
                MainActivity mainActivity12 = (MainActivity) obj;
                mainActivity12.startActivity(new Intent(mainActivity12, PaketlerimActivity.class).putExtra("sesli", "teslim"));
                return UnitValue.INSTANCE;
            default:
                MainActivity mainActivity13 = (MainActivity) obj;
                // A label such as "Paketlerim(3)" is spoken as "Paketlerim, 3 paket"; the list
                // then opens with no "sesli" extra.
                VoiceCommands.speak(mainActivity13, StringReplacer.replace(StringReplacer.replace(mainActivity13.getBtnPaketlerim().getText().toString(), "(", ", "), ")", " paket"));
                mainActivity13.startActivity(new Intent(mainActivity13, PaketlerimActivity.class));
                return UnitValue.INSTANCE;
        }
    }
}

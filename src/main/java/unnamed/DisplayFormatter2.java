/*
 * Function object whose kind byte, fixed at construction, selects one of cases 0 to 15 or a
 * default. Kinds 0 to 2 act on the main activity: they speak its info text, show the menu from
 * getAltMenu, or start a background task, and then return a unit value. The remaining kinds turn a
 * string, line item, product group, product option or record map into display text. The default
 * kind quotes a string as a literal regex.
 */
package unnamed;

import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.esnavia.calisan.R;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class DisplayFormatter2 implements ActionFunction {
    public final byte kind;

    public DisplayFormatter2(byte b) {
        this.kind = b;
    }

    /**
     * The activity argument is not stored; only the kind is kept.
     */
    public DisplayFormatter2(BaseActivity baseActivity, byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply2(Object obj) {
        byte b = this.kind;
        String str = "";
        switch (b) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                TextView textView = (TextView) mainActivity.findViewById(R.id.txtBilgiAkisi);
                CharSequence current;
                String currentText;
                String text;
                // A missing view, missing text or null string leaves text null, so str stays
                // empty.
                if (textView != null && (current = textView.getText()) != null
                        && (currentText = current.toString()) != null) {
                    // The text is passed through removeText and then trimmed before it is spoken.
                    text = StringUtils.trim(StringUtils.removeText(currentText, "")).toString();
                } else {
                    text = null;
                }
                if (text != null) {
                    str = text;
                }
                SpeechRecognizer recognizer = VoiceCommands.recognizer;
                if (str.length() == 0) {
                    str = "";
                }
                // The trimmed text, possibly empty, is handed to VoiceCommands.speak together with
                // the activity.
                VoiceCommands.speak(mainActivity, str);
                break;
            case 1:
                MainActivity mainActivity2 = (MainActivity) obj;
                mainActivity2.getAltMenu().show();
                break;
            case 2:
                MainActivity mainActivity3 = (MainActivity) obj;
                // Runs ShiftRunnable kind 9 on a new thread, so this call returns before that work
                // finishes.
                new Thread(new ShiftRunnable((byte) 9, mainActivity3, false)).start();
                break;
            case 3:
                String str2 = (String) obj;
                Map map = SiparisKasasiActivity.sourceLabels;
                // Wraps the string in double quotes, so abc becomes "abc".
                return "\"" + str2 + "\"";
            case 4:
                LineItem lineItem = (LineItem) obj;
                Map map2 = SiparisKasasiActivity.sourceLabels;
                String str3 = lineItem.label;
                // A null label becomes an empty string. Case 5 below returns its value unchanged,
                // even when it is null.
                return str3 != null ? str3 : "";
            case 5:
                LineItem lineItem2 = (LineItem) obj;
                Map map3 = SiparisKasasiActivity.sourceLabels;
                return lineItem2.value;
            case 6:
                Map map4 = (Map) obj;
                int orderLimit = SiparislerActivity.orderLimit;
                StringBuilder append = AppUtils.newBuilder(map4);
                Object obj2 = map4.get("cariAd");
                // A fixed fallback label is used when cariAd is absent. A kanal equal to platform
                // picks the first suffix; any other value, including a missing one, picks the
                // second.
                StringBuilder append2 = append.append(obj2 == null ? "Tedarik\u00e7i" : obj2).append(": ");
                if (Checks.areEqual(map4.get("kanal"), "platform")) {
                    str = "sipari\u015f gitti";
                } else {
                    str = "WhatsApp'tan g\u00f6nderin";
                }
                return append2.append(str).toString();
            case 7:
                Map map5 = (Map) obj;
                int orderLimit2 = SiparislerActivity.orderLimit;
                return AppUtils.newBuilder(map5).append((int) BaseActivity.toDoubleValue(map5.get("adet"))).append("").append(map5.get("")).toString();
            case 8:
                Map map6 = (Map) obj;
                int orderLimit3 = SiparislerActivity.orderLimit;
                // Quantity and unit are separated by single spaces. StringBuilder writes a missing
                // map value as the text null.
                return AppUtils.newBuilder(map6).append(map6.get("")).append(' ').append(map6.get("miktar")).append(' ').append(map6.get("birim")).toString();
            case 9:
                Map map7 = (Map) obj;
                List list = StokActivity.statusOrder;
                StringBuilder append3 = AppUtils.newBuilder(map7);
                // A durum code found in statusLabels is shown as its label; an unknown code is
                // shown as it is.
                Object status = (String) StokActivity.statusLabels.get(map7.get("durum"));
                StringBuilder withStatus = append3.append(status == null ? map7.get("durum") : status).append(' ');
                Object added = map7.get("eklenen");
                // eklenen, when present, is shown instead of miktar.
                StringBuilder withQuantity = withStatus
                        .append(StokActivity.formatQuantity(added == null ? map7.get("miktar") : added)).append(' ');
                // The unit is only shown when no added amount is given.
                Object unit = "";
                // With eklenen absent, miktar 2 and birim kg, the middle reads 2 kg. With eklenen
                // 5 it reads 5 followed by two spaces, because the empty unit still gets its
                // separator.
                if (map7.get("eklenen") == null) {
                    Object birim = map7.get("birim");
                    if (birim != null) {
                        unit = birim;
                    }
                }
                StringBuilder withUnit = withQuantity.append(unit).append(' ');
                Object obj3 = map7.get("");
                if (obj3 == null) {
                    // A missing trailing value prints as a question mark.
                    obj3 = "?";
                }
                return withUnit.append(obj3).toString();
            case 10:
                Map map8 = (Map) obj;
                List list2 = UrunlerActivity.CATALOG;
                String stringOrNull = BaseActivity.toStringOrNull(map8.get("miktar"));
                // Without miktar only the value is shown. Joining with an empty string turns a
                // null value into the text null.
                return stringOrNull != null ? map8.get("") + " " + stringOrNull : "" + map8.get("");
            case 11:
                Map map9 = (Map) obj;
                List list3 = UrunlerActivity.CATALOG;
                Object obj4 = map9.get("fiyat");
                // When fiyat is present, it follows a plus sign, formatted by formatDecimal from
                // its double value.
                return obj4 != null ? map9.get("") + " +" + UrunlerActivity.formatDecimal(BaseActivity.toDoubleValue(obj4)) + "" : "" + map9.get("");
            case 12:
                ProductGroup productGroup = (ProductGroup) obj;
                List list4 = UrunlerActivity.CATALOG;
                // A blank amount is left out, so no trailing space appears.
                if (!StringUtils.isBlank(productGroup.amount)) {
                    str = StringUtils.trim(productGroup.name).toString() + " " + StringUtils.trim(productGroup.amount).toString();
                } else {
                    str = StringUtils.trim(productGroup.name).toString();
                }
                return str;
            case 13:
                ProductOption productOption = (ProductOption) obj;
                List list5 = UrunlerActivity.CATALOG;
                return StringUtils.trim(productOption.name).toString();
            case 14:
                Map map10 = (Map) obj;
                List list6 = UrunlerActivity.CATALOG;
                StringBuilder append4 = AppUtils.newEmptyBuilder(map10);
                String hour = String.valueOf((int) BaseActivity.toDoubleValue(map10.get("saat")));
                // Left-pads the hour with zeros to two digits.
                CharSequence charSequence;
                boolean pad = true;
                // An hour of two or more digits is kept whole: 14 stays 14, and 123 is not
                // shortened.
                if (2 <= hour.length()) {
                    charSequence = hour.subSequence(0, hour.length());
                } else {
                    StringBuilder sb = new StringBuilder(2);
                    // For hour 7, length is 1, one zero is added, and the result is 07.
                    int length = 2 - hour.length();
                    if (1 > length) {
                        pad = false;
                    }
                    if (pad) {
                        int i = 1;
                        while (true) {
                            sb.append('0');
                            if (i == length) {
                                break;
                            }
                            i++;
                        }
                    }
                    sb.append((CharSequence) hour);
                    charSequence = sb;
                }
                // The average is rounded by Math.round, so hour 7 with average 12.5 gives 07:00
                // and then 13.
                return append4.append(charSequence.toString()).append(":00 ")
                        .append(Math.round(BaseActivity.toDoubleValue(map10.get("ortalama")))).append("").toString();
            case 15:
                Map map11 = (Map) obj;
                int defaultMode = WhatsAppActivity.DEFAULT_MODE;
                // Same layout as case 7, except that the builder comes from newEmptyBuilder.
                return AppUtils.newEmptyBuilder(map11).append((int) BaseActivity.toDoubleValue(map11.get("adet"))).append("").append(map11.get("")).toString();
            default:
                String str4 = (String) obj;
                // The input is quoted as a literal regex, so a dot in it matches only a dot.
                String quote = Pattern.quote(str4);
                return quote;
        }
        // Kinds 0 to 2 break out of the switch and all return the shared unit value.
        return UnitValue.INSTANCE;
    }
}

/*
 * Every call goes through apply2, which casts its single argument to whatever the selected branch
 * expects and either builds a string or performs an action and returns the shared unit value. The
 * text branches read maps, map entries, content items, doubles or receipt lines. The action
 * branches open screens from the main activity, post a banner, or run a task. The show method
 * feeds a string through the same path and drops the result. If the argument type does not match
 * the branch, the cast throws a ClassCastException.
 */
package unnamed;

import android.content.Intent;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.MesailerActivity;
import com.ixnolia.kurye.PerformansActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.FirmalarActivity;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

// Formats records for display or runs a small screen action, selected by kind.
public final class DisplayFormatter implements ActionFunction {
    /**
     * Set once in the constructor and never changed, so a given instance always performs the same
     * conversion. Values 0 to 28 select a case, and any other value falls through to the div
     * wrapper at the end.
     */
    public final byte kind;

    public DisplayFormatter(byte b) {
        this.kind = b;
    }

    /**
     * The activity argument is not kept; only the byte affects behaviour.
     */
    public DisplayFormatter(BaseActivity baseActivity, byte b) {
        this.kind = b;
    }

    /**
     * Because the result is discarded, this is only useful for kinds that act rather than format,
     * such as 14, which posts the text through the banner handler.
     */
    public final void show(String text) {
        apply2(text);
    }

    @Override // unnamed.ActionFunction
    public final Object apply2(Object obj) {
        switch (this.kind) {
            case 0: {
                Map map = (Map) obj;
                int i = AsistanActivity.defaultValue;
                // Appends the first map value and then the second inside parentheses. Because
                // StringBuilder writes a null Object as the text null, a missing key shows up
                // literally as "null".
                return AppUtils.newEmptyBuilder(map).append(map.get("")).append(" (").append(map.get("not")).append(')').toString();
            }
            case 1: {
                ContentItem contentItem = (ContentItem) obj;
                int i = AsistanActivity.defaultValue;
                // getClass() works as a null check. A null argument throws NullPointerException
                // here, before any field is read, and the later branches use the same idiom.
                contentItem.getClass();
                StringBuilder sb = new StringBuilder();
                String category = contentItem.category;
                // The category is compared with "resim" and then "pdf" to pick a prefix, and the
                // subtitle follows. A null category throws at the first equals.
                return sb.append(category.equals("resim") ? "" : category.equals("pdf") ? "" : "").append(contentItem.subtitle).toString();
            }
            case 2: {
                ContentItem contentItem = (ContentItem) obj;
                int i = AsistanActivity.defaultValue;
                contentItem.getClass();
                return AppUtils.appendCharToBuilder(new StringBuilder(""), contentItem.subtitle, ']');
            }
            case 3: {
                Map.Entry entry = (Map.Entry) obj;
                int i = AsistanActivity.defaultValue;
                entry.getClass();
                StringBuilder sb = new StringBuilder();
                sb.append(entry.getKey());
                sb.append(": ");
                Object value = entry.getValue();
                // A null value is replaced before it is appended, so this kind never prints the
                // text null after the key.
                if (value == null) {
                    value = "";
                }
                sb.append(value);
                return sb.toString();
            }
            case 4: {
                Map map = (Map) obj;
                int i = AsistanActivity.defaultValue;
                map.getClass();
                // String.valueOf never returns null; a missing value comes back as the text
                // "null".
                return String.valueOf(map.get(""));
            }
            case 5: {
                Map.Entry entry = (Map.Entry) obj;
                int i = AyarlarActivity.defaultValue;
                entry.getClass();
                // Unlike kind 3, a null value is printed as is: key a with value null gives
                // "a=null".
                return entry.getKey() + "=" + entry.getValue();
            }
            case 6: {
                Long l = (Long) obj;
                int i = AyarlarActivity.defaultValue;
                return null;
            }
            case 7: {
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                Request altMenu = mainActivity.getAltMenu();
                // Shows the request object that the activity returns from getAltMenu.
                altMenu.show();
                return UnitValue.INSTANCE;
            }
            case 8: {
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                // Kinds 8, 9, 11, 12 and 13 each start one screen with an explicit intent from the
                // main activity and return the unit value.
                mainActivity.startActivity(new Intent(mainActivity, PerformansActivity.class));
                return UnitValue.INSTANCE;
            }
            case 9: {
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                mainActivity.startActivity(new Intent(mainActivity, MesailerActivity.class));
                return UnitValue.INSTANCE;
            }
            case 10: {
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                // Opens the system notification settings page for this app, identified by package
                // name through the standard package extra.
                mainActivity.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName()));
                return UnitValue.INSTANCE;
            }
            case 11: {
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                mainActivity.startActivity(new Intent(mainActivity, com.ixnolia.kurye.AyarlarActivity.class));
                return UnitValue.INSTANCE;
            }
            case 12: {
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                mainActivity.startActivity(new Intent(mainActivity, ProfilActivity.class));
                return UnitValue.INSTANCE;
            }
            case 13: {
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                mainActivity.startActivity(new Intent(mainActivity, IlanlarActivity.class));
                return UnitValue.INSTANCE;
            }
            case 14: {
                String text = (String) obj;
                text.getClass();
                // The work happens later in a runnable posted to the shared handler, not inside
                // this call, so the text is handled on whichever thread that handler serves.
                BannerManager.handler.post(new BannerRunnable(text, (byte) 2));
                return UnitValue.INSTANCE;
            }
            case 15: {
                String path = (String) obj;
                path.getClass();
                return StringUtils.replaceEmpty(StringUtils.joinPath('/', path, path), "");
            }
            case 16: {
                Map map = (Map) obj;
                int i = FirmaKuryeActivity.defaultValue;
                map.getClass();
                String nullableString = BaseActivity.toNullableString(map.get(""));
                // Uses the nullable-string conversion first. When that yields null, it falls back
                // to String.valueOf, so the result is never null.
                return nullableString == null ? String.valueOf(map.get("")) : nullableString;
            }
            case 17: {
                Map map = (Map) obj;
                int i = FirmaKuryeActivity.defaultValue;
                // Appends the adisyonNo value, a space, and then a label that depends on whether
                // the durum value equals the reference passed to Checks.isEqual.
                return AppUtils.newEmptyBuilder(map).append(map.get("adisyonNo")).append(' ').append(Checks.isEqual(map.get("durum"), "") ? "" : "Atandı").toString();
            }
            case 18: {
                Map map = (Map) obj;
                int i = FirmaKuryeActivity.defaultValue;
                StringBuilder builder = AppUtils.newEmptyBuilder(map);
                builder.append(map.get(""));
                // An en dash separates the first value from the bit value.
                builder.append('\u2013');
                builder.append(map.get("bit"));
                // The builder is passed into the helper, so whatever it appends comes before the
                // number. The double it returns is truncated toward zero by the int cast, so 4.9
                // becomes 4 and -4.9 becomes -4.
                return builder.append((int) FormHelpers.appendThenReadDouble(builder, ": ", map, "")).toString();
            }
            case 19: {
                Map map = (Map) obj;
                int i = FirmaKuryeActivity.defaultValue;
                // The double is truncated to int before it reaches the helper, so 3.7 is passed as
                // 3.
                return FormHelpers.appendIntAndString(AppUtils.newEmptyBuilder(map).append(map.get("")).append(": "), (int) BaseActivity.toDouble(map.get("")), ". firma");
            }
            case 20: {
                double value = ((Double) obj).doubleValue();
                int i = FirmalarActivity.defaultValue;
                // Arrays.copyOf only copies the one-element argument array. Using Locale.US keeps
                // the output independent of the device's locale setting.
                return String.format(Locale.US, "", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
            }
            case 21: {
                Map map = (Map) obj;
                int i = FirmalarActivity.defaultValue;
                return AppUtils.newEmptyBuilder(map).append(map.get("")).append(' ').append(BaseActivity.formatPrice(map.get("fiyat"))).toString();
            }
            case 22: {
                Map map = (Map) obj;
                int i = FirmalarActivity.defaultValue;
                StringBuilder builder = AppUtils.newEmptyBuilder(map).append(map.get("")).append(' ').append(StringUtils.replaceEmpty(String.valueOf(BaseActivity.toDouble(map.get("miktar"))), ".0")).append(' ');
                Object unit = map.get("birim");
                // If birim is missing, the unit word adet is used instead.
                return builder.append(unit == null ? "adet" : unit).toString();
            }
            case 23: {
                Map map = (Map) obj;
                int i = FirmalarActivity.defaultValue;
                StringBuilder builder = AppUtils.newEmptyBuilder(map).append(map.get("")).append(": elde ").append(map.get("mevcut")).append(' ').append(map.get("birim"));
                // The daily segment is added only when gunluk converts to a value above zero; zero
                // or a negative value leaves it out.
                boolean hasDaily = BaseActivity.toDouble(map.get("gunluk")) > 0.0d;
                String daily = "";
                if (hasDaily) {
                    daily = AppUtils.appendMapValue(map, "gunluk", new StringBuilder(" · günde ~"));
                }
                return builder.append(daily).append("").append(map.get("miktar")).append(' ').append(map.get("birim")).toString();
            }
            case 24: {
                int i = FirmalarActivity.defaultValue;
                // String.valueOf accepts any argument, including null, which becomes "null" before
                // it is truncated with the limit 3.
                return StringUtils.truncate(3, String.valueOf(obj));
            }
            case 25: {
                Map map = (Map) obj;
                int i = FirmalarActivity.defaultValue;
                map.getClass();
                return String.valueOf(map.get(""));
            }
            case 26: {
                Task task = (Task) obj;
                int i = FirmalarActivity.defaultValue;
                task.getClass();
                // Runs the task synchronously on the caller's thread. Anything execute throws
                // propagates out of apply2.
                task.execute();
                return UnitValue.INSTANCE;
            }
            case 27: {
                int i = FirmalarimActivity.defaultValue;
                // String concatenation turns a null argument into the text null rather than
                // throwing.
                return "" + obj;
            }
            case 28: {
                ReceiptLine receiptLine = (ReceiptLine) obj;
                receiptLine.getClass();
                StringBuilder sb = new StringBuilder();
                Locale locale = ReceiptPrinter.TURKEY_LOCALE;
                double quantity = receiptLine.quantity;
                // A whole quantity is printed through a long with no decimals, so 2.0 becomes "2".
                // A fractional one such as 1.5 goes through String.format with the receipt's
                // Turkish locale.
                sb.append(quantity % 1.0d == 0.0d ? String.valueOf((long) quantity) : String.format(ReceiptPrinter.TURKEY_LOCALE, "", Arrays.copyOf(new Object[]{Double.valueOf(quantity)}, 1)));
                sb.append("");
                sb.append(receiptLine.unit);
                String quantityText = sb.toString();
                Number price = receiptLine.price;
                // The line total is price times quantity; for example, price 12.5 and quantity 2
                // gives 25.0 before formatMoney. A null price skips both the multiplication and
                // the formatting.
                return ReceiptPrinter.row(quantityText, price != null ? ReceiptPrinter.formatMoney(price.doubleValue() * quantity) : "");
            }
            default: {
                String text = (String) obj;
                text.getClass();
                // Any kind outside 0 to 28 ends up here and must be given a String. The text
                // passes through escapeHtml before it is wrapped in a div element.
                return "<div>" + ReceiptPrinter.escapeHtml(text) + "</div>";
            }
        }
    }
}

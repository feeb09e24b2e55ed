/*
 * One ActionFunction whose apply2 behaviour is picked by variant, producing labels, sort keys,
 * filters and navigation for several screens. Each case casts obj to the type it expects: an
 * activity, map, map entry, list, string or integer. Passing another type therefore throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.MesailerActivity;
import com.ixnolia.kurye.MikrofonEgitActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class RowFormatter implements ActionFunction {
  public final byte variant;

  public RowFormatter(byte variant) {
    this.variant = variant;
  }

  public RowFormatter(BaseActivity2 baseActivityBase, byte variant) {
    this.variant = variant;
  }

  @Override
  public final Object apply2(Object obj) {
    switch (variant) {
      case 0: {
        // Opens MesailerActivity from the given MainActivity and returns UnitValue.
        Context context = (MainActivity) obj;
        context.startActivity(new Intent(context, (Class<?>) MesailerActivity.class));
        return UnitValue.INSTANCE;
      }
      case 1:
        return UnitValue.INSTANCE;
      case 2:
        return "↳ Yan Firma: ".concat((String) obj);
      case 3:
        // A durum of "arizali" maps to 0; any other durum, including a missing one, maps to 1.
        if (Checks.areEqual(((Map) obj).get("durum"), "arizali")) {
          return 0;
        }
        return 1;
      case 4: {
        Object value = ((Map) obj).get("");
        // The map must hold a String here; a missing value makes toLowerCase throw
        // NullPointerException.
        String str = (String) value;
        Locale locale = LocaleHolder.LOCALE;
        String lowerCase = str.toLowerCase(locale);
        return lowerCase;
      }
      case 5: {
        Object value = ((Map) obj).get("");
        String str = (String) value;
        Locale locale = LocaleHolder.LOCALE;
        String lowerCase = str.toLowerCase(locale);
        return lowerCase;
      }
      case 6: {
        Object value = ((Map) obj).get("");
        String str = (String) value;
        Locale locale = LocaleHolder.LOCALE;
        String lowerCase = str.toLowerCase(locale);
        return lowerCase;
      }
      case 7: {
        Map map = (Map) obj;
        int requestCode = MasaPlaniActivity.REQUEST_CODE;
        // Builds an HTML card in which one map value fills the data-a link and another, after
        // StringReplacer handles "<", fills the bold label.
        return "<div class=\"k\"><div class=\"q\" data-a=\"https://menu.example/m/" + ((Object) map.get("")) + "\"></div><b>" + StringReplacer.replace(String.valueOf(map.get("")), "<", "") + "</b><span>Menü ve sipariş için okutun</span></div>";
      }
      case 8: {
        Map map = (Map) obj;
        int requestCode = MasalarActivity.REQUEST_CODE;
        // The adet count is cast to int before the remaining text is appended.
        return AppUtils.startBuilder(map).append((int) BaseActivity.toNumber(map.get("adet"))).append("")
            .append(map.get("")).toString();
      }
      case 9: {
        Map map = (Map) obj;
        int requestCode = MasalarActivity.REQUEST_CODE;
        return AppUtils.startBuilder(map).append((int) BaseActivity.toNumber(map.get("adet"))).append("")
            .append(map.get("")).toString();
      }
      case 10: {
        String str = (String) obj;
        int requestCode = MesaiPlaniActivity.REQUEST_CODE;
        return StringUtils.prefix(3, str);
      }
      case 11: {
        int value = (Integer) obj;
        int requestCode = MesaiPlaniActivity.REQUEST_CODE;
        // Shifts the value by 30, e.g. 480 becomes 510.
        return value + 30;
      }
      case 12: {
        String str = (String) obj;
        int requestCode = MikrofonEgitActivity.REQUEST_CODE;
        return "\"" + str + "\"";
      }
      case 13: {
        List list = (List) obj;
        int requestCode = MuhasebeActivity.REQUEST_CODE;
        // Each list element goes through variant 15 before the results are joined with ";".
        return ListUtils3.join(list, ";", new RowFormatter((byte) 15), 30);
      }
      case 14: {
        Map map = (Map) obj;
        int requestCode = MuhasebeActivity.REQUEST_CODE;
        StringBuilder sb = AppUtils.startBuilder(map);
        sb.append(map.get(""));
        sb.append(": ");
        // MapReaders.appendAndGet receives sb, " (" and the adet key, and its result is appended
        // as a long just before the closing parenthesis.
        sb.append(BaseActivity.formatAmount(map.get("net")));
        sb.append((long) MapReaders.appendAndGet(sb, " (", map, "adet"));
        sb.append(')');
        return sb.toString();
      }
      case 15: {
        String str = (String) obj;
        int requestCode = MuhasebeActivity.REQUEST_CODE;
        // When the pattern matches, the text is wrapped in quotes with inner quotes doubled, so
        // a"b becomes "a""b".
        if (Pattern.compile("").matcher(str).find()) {
          str = "\"" + StringReplacer.replace(str, "\"", "\"\"") + "\"";
        }
        return AppUtils.replaceRegex("", str, "$1,$2");
      }
      case 16: {
        Map map = (Map) obj;
        Map items = MutfakActivity.ITEMS;
        // A durum of "iptal" gives 2 even when hazir is set; otherwise a missing hazir gives 0 and
        // any hazir value gives 1.
        if (Checks.areEqual(map.get("durum"), "iptal")) {
          return 2;
        }
        return map.get("hazir") == null ? 0 : 1;
      }
      case 17: {
        Map map = (Map) obj;
        Map items = MutfakActivity.ITEMS;
        Object time = map.get("zaman");
        // Only numeric zaman values count: Integer 5 gives 5L, while "5" or a missing value gives
        // 0L.
        Number number = time instanceof Number ? (Number) time : null;
        if (number != null) {
          return number.longValue();
        }
        return 0L;
      }
      case 18: {
        String itemName = (String) obj;
        Map items = MutfakActivity.ITEMS;
        return "\n      ".concat(itemName);
      }
      case 19:
        return UnitValue.INSTANCE;
      case 20:
        return UnitValue.INSTANCE;
      case 21: {
        Map map = (Map) obj;
        Map labels = OzetActivity.LABELS;
        StringBuilder sb = AppUtils.startBuilder(map);
        Object firmName = map.get("firmaAd");
        // A missing firmaAd prints as an empty name instead of "null".
        if (firmName == null) {
          firmName = "";
        }
        sb.append(firmName);
        sb.append(": ");
        sb.append((int) BaseActivity.toNumber(map.get("")));
        return sb.toString();
      }
      case 22: {
        Map.Entry entry = (Map.Entry) obj;
        Map labels = OzetActivity.LABELS;
        Object key = entry.getKey();
        Object value = entry.getValue();
        StringBuilder sb = new StringBuilder();
        sb.append((int) BaseActivity.toNumber(value));
        sb.append(' ');
        // Keys found in LABELS print their label lowercased with BaseActivity.LOCALE; other keys
        // print as they are, after the count and a space.
        String label = (String) OzetActivity.LABELS.get(key);
        if (label != null) {
          key = label.toLowerCase(BaseActivity.LOCALE);
        }
        sb.append(key);
        return sb.toString();
      }
      case 23: {
        String str = (String) obj;
        Map labels = OzetActivity.LABELS;
        Character c = null;
        // An empty string leaves c null and takes the space-removal and lowercase path; a leading
        // digit skips both.
        if (str.length() != 0) {
          c = Character.valueOf(str.charAt(0));
        }
        if (c != null && Character.isDigit(c.charValue())) {
          return "".concat(str);
        }
        String compact = StringReplacer.replace(str, " ", "");
        Locale locale = BaseActivity.LOCALE;
        String lowerCase = compact.toLowerCase(locale);
        return lowerCase;
      }
      case 24: {
        Map map = (Map) obj;
        int flags = PaketIlanlariActivity.NO_FLAGS;
        StringBuilder sb = new StringBuilder("");
        Object dateValue = map.get("tarih");
        Number number = dateValue instanceof Number ? (Number) dateValue : null;
        String dateText = "";
        // A missing or non-numeric tarih leaves the date text empty; numbers are read as epoch
        // milliseconds and formatted as dd.MM.yyyy.
        if (number != null) {
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale(""));
          Date date = new Date(number.longValue());
          String format = simpleDateFormat.format(date);
          if (format != null) {
            dateText = format;
          }
        }
        sb.append(dateText);
        sb.append(" kurye hizmeti (");
        String area;
        if (Checks.areEqual(map.get(""), "sehir")) {
          area = "";
        } else {
          area = "yakın";
        }
        sb.append(area);
        sb.append(", ILAN-");
        sb.append(map.get(""));
        sb.append("");
        sb.append(PaketIlanlariActivity.formatPriceWithVat(map.get("ucret")));
        // odeme "kapida" with kapidaAlindi TRUE gives " (teslimde alındı)", "kapida" otherwise
        // gives " (teslimde)", and any other odeme gives " (cari)".
        sb.append(Checks.areEqual(map.get("odeme"), "kapida") ? Checks.areEqual(map.get("kapidaAlindi"), Boolean.TRUE) ? " (teslimde alındı)" : " (teslimde)" : " (cari)");
        return sb.toString();
      }
      // Variants 25 to 28 and every other value test whether the entry's List value is empty; a
      // null value throws.
      case 25: {
        Map.Entry entry = (Map.Entry) obj;
        return ((List) entry.getValue()).isEmpty();
      }
      case 26: {
        Map.Entry entry = (Map.Entry) obj;
        return ((List) entry.getValue()).isEmpty();
      }
      case 27: {
        Map.Entry entry = (Map.Entry) obj;
        return ((List) entry.getValue()).isEmpty();
      }
      case 28: {
        Map.Entry entry = (Map.Entry) obj;
        return ((List) entry.getValue()).isEmpty();
      }
      default: {
        Map.Entry entry = (Map.Entry) obj;
        return ((List) entry.getValue()).isEmpty();
      }
    }
  }
}

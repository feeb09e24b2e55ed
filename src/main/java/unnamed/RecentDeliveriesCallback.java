/*
 * Renders a response as the rows of a recent-deliveries list. Responses are dropped when the
 * activity is finishing or when a newer request has superseded this one. The records list is
 * narrowed to map entries and filtered on their platform value. Each remaining record becomes a
 * clickable row showing a name or address, a date, a receipt number and a total. Tapping a row
 * hands that record's map to DispatchClickListener.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RecentDeliveriesCallback implements SuccessCallback {
    public final float density;
    public final LinearLayout detailsContainer;
    public final String label;
    public final DialogDismisser navigator;
    public final LinearLayout listContainer;
    public final Activity activity;
    public final int requestId;
    public final Counter user;

    public RecentDeliveriesCallback(Activity activity, int requestId, Counter user, LinearLayout listContainer, float density, LinearLayout detailsContainer, String label, DialogDismisser navigator) {
        this.activity = activity;
        this.requestId = requestId;
        this.user = user;
        this.listContainer = listContainer;
        this.density = density;
        this.detailsContainer = detailsContainer;
        this.label = label;
        this.navigator = navigator;
    }

    @Override
    public final void onSuccess(Object obj) {
        Activity activity = this.activity;
        if (!activity.isFinishing()) {
            Counter user = this.user;
            // Stale-response guard: the row list is rebuilt only when the shared counter still
            // equals the id captured for this request. If the counter has changed, the result is
            // ignored.
            if (this.requestId == user.value) {
                Map map2 = obj instanceof Map ? (Map) obj : null;
                Object records;
                if (map2 != null) {
                    // A response that is not a Map, or that lacks a List under this key, leads to
                    // no records and therefore the empty-state message.
                    records = map2.get("kayitlar");
                } else {
                    records = null;
                }
                List list = records instanceof List ? (List) records : null;
                Iterable<?> iterable = (Iterable) (list == null ? ky.c : list);
                ArrayList arrayList2 = new ArrayList();
                // Elements that are not maps are dropped silently, so mixed lists do not cause
                // cast failures later.
                for (Object map3 : iterable) {
                    if (map3 instanceof Map) {
                        arrayList2.add(map3);
                    }
                }
                Iterable iterable2 = arrayList2;
                ArrayList arrayList3 = new ArrayList();
                for (Object obj3 : iterable2) {
                    // A missing platform value is treated as an empty string. A record is kept
                    // only when StringReplacer.matches returns false for it.
                    Object obj4 = ((Map) obj3).get("platform");
                    if (obj4 == null) {
                        obj4 = "";
                    }
                    if (!StringReplacer.matches(String.valueOf(obj4), "", false)) {
                        arrayList3.add(obj3);
                    }
                }
                List list2 = arrayList3;
                LinearLayout linearLayout = this.listContainer;
                float f = this.density;
                // The container is cleared first so that repeated successful callbacks replace the
                // rows instead of appending duplicates.
                linearLayout.removeAllViews();
                if (list2.isEmpty()) {
                    TextView textView = new TextView(activity);
                    textView.setText("Son 30 g\u00fcnde teslim edilmi\u015f sipari\u015f yok.");
                    textView.setTextColor(-9342598);
                    // Padding scales with density and is truncated by the cast; at a density of
                    // 2.0 this gives 24 px above and below.
                    int i = (int) (12 * f);
                    textView.setPadding(0, i, 0, i);
                    linearLayout.addView(textView);
                }
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    Map map4 = (Map) it.next();
                    LinearLayout linearLayout2 = new LinearLayout(activity);
                    // Orientation 0 is horizontal and gravity 16 centres children vertically, so
                    // the text column and the amount sit side by side.
                    linearLayout2.setOrientation(0);
                    linearLayout2.setGravity(16);
                    int i2 = (int) (10 * f);
                    linearLayout2.setPadding(0, i2, 0, i2);
                    // Delivery time, falling back to pickup time and then to the generic time
                    Object obj5 = map4.get("teslimZamani");
                    if (!(obj5 instanceof Number)) {
                        obj5 = null;
                    }
                    Number number = (Number) obj5;
                    if (number == null) {
                        obj5 = map4.get("alinmaZamani");
                        if (!(obj5 instanceof Number)) {
                            obj5 = null;
                        }
                        number = (Number) obj5;
                        if (number == null) {
                            obj5 = map4.get("zaman");
                            if (!(obj5 instanceof Number)) {
                                obj5 = null;
                            }
                            number = (Number) obj5;
                        }
                    }
                    // The timestamp stays null only when none of the three keys holds a Number;
                    // string timestamps are not parsed.
                    Long timestamp = number != null ? Long.valueOf(number.longValue()) : null;
                    TextView textView2 = new TextView(activity);
                    StringBuilder sb = new StringBuilder();
                    Object obj6 = map4.get("musteriAdi");
                    if (!(obj6 instanceof String)) {
                        obj6 = null;
                    }
                    String str = (String) obj6;
                    // A blank customer name counts as absent, so the address is used instead. If
                    // the address is also missing or blank, an empty string is used.
                    if (str == null || StringUtils.isBlank(str)) {
                        str = null;
                    }
                    if (str == null) {
                        Object obj7 = map4.get("adres");
                        if (!(obj7 instanceof String)) {
                            obj7 = null;
                        }
                        String str2 = (String) obj7;
                        if (str2 == null || StringUtils.isBlank(str2)) {
                            str2 = null;
                        }
                        str = str2 != null ? str2 : "";
                    }
                    sb.append(str);
                    sb.append('\n');
                    String dateText;
                    // A missing timestamp, or a formatter result of null, leaves the date part of
                    // the label empty.
                    if (timestamp == null || (dateText = AppUtils.formatTimestamp(timestamp.longValue(),
                            new SimpleDateFormat("", new Locale("")))) == null) {
                        dateText = "";
                    }
                    sb.append(dateText);
                    sb.append("");
                    Object obj8 = map4.get("adisyonNo");
                    // Only a null receipt number becomes an empty string; any other value is
                    // appended through its toString.
                    if (obj8 == null) {
                        obj8 = "";
                    }
                    sb.append(obj8);
                    textView2.setText(sb.toString());
                    textView2.setTextSize(15.0f);
                    // Width 0 with weight 1 gives the text column all remaining width, leaving the
                    // amount view at its natural size.
                    linearLayout2.addView(textView2, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    TextView textView3 = new TextView(activity);
                    Object obj9 = map4.get("genelToplam");
                    Locale locale = new Locale("", "");
                    // A Number total is used as it is. Any other non-null value is turned into a
                    // string and passed to NumberParser.parse. A missing or unparsable total shows
                    // as 0.0.
                    Number number2 = obj9 instanceof Number ? (Number) obj9 : null;
                    double doubleValue;
                    if (number2 != null) {
                        doubleValue = number2.doubleValue();
                    } else {
                        String text;
                        Double parsed;
                        if (obj9 != null && (text = obj9.toString()) != null) {
                            parsed = NumberParser.parse(text);
                        } else {
                            parsed = null;
                        }
                        doubleValue = parsed != null ? parsed.doubleValue() : 0.0;
                    }
                    Object[] objArr = new Object[1];
                    objArr[0] = Double.valueOf(doubleValue);
                    textView3.setText(String.format(locale, "", Arrays.copyOf(objArr, 1)));
                    // Style 1 is bold, which sets the amount apart from the text column.
                    textView3.setTypeface(textView3.getTypeface(), 1);
                    linearLayout2.addView(textView3);
                    // Each listener holds its own record map, so tapping a row opens the details
                    // for that delivery.
                    linearLayout2.setOnClickListener(new DispatchClickListener(this.detailsContainer, activity, this.label, map4, this.navigator));
                    linearLayout.addView(linearLayout2);

                }
            }
        }
    }
}

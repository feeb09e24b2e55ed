/*
 * Result listener used in two steps for a courier earnings screen. In mode 1, built with a data
 * store, it takes the first snapshot and passes a mode 0 copy of itself, carrying that snapshot,
 * to setValueAsync on the firm's paketOzet node. In mode 0 it receives a second snapshot and
 * stores both snapshots and the pay settings on the activity. It then writes the current-shift
 * summary and works out day, week, month and pay-period ranges with their work time and delivery
 * counts. Finally it calls the hakedis_ozeti service and hands all those figures to a
 * SummaryListener.
 */
package unnamed;

import android.widget.TextView;

import com.esnavia.calisan.R;
import com.ixnolia.yonetici.KuryeGecmisHakedisActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class HakedisSummaryCallback implements ResultListener2 {
    public final double amount;
    public final KuryeGecmisHakedisActivity activity;
    public final double bonus;
    public final String courierPhone;
    public final int dayOfMonth;
    public final boolean includeUnpaid;
    public final TextView monthView;
    /**
     * 1 for the first step and 0 for the second; set only by which constructor is used.
     */
    public final byte mode;
    public final double rate;
    /**
     * The data store in mode 1, and the first snapshot in mode 0.
     */
    public final Object source;
    public final TextView todayView;
    public final TextView weekView;

    public HakedisSummaryCallback(DataStore dataStore, KuryeGecmisHakedisActivity kuryeGecmisHakedisActivity, boolean z, String str, double d, double d2, int i, double d3, TextView textView, TextView textView2, TextView textView3) {
        this.mode = 1;
        this.source = dataStore;
        this.activity = kuryeGecmisHakedisActivity;
        this.includeUnpaid = z;
        this.courierPhone = str;
        this.amount = d;
        this.rate = d2;
        this.dayOfMonth = i;
        this.bonus = d3;
        this.todayView = textView;
        this.weekView = textView2;
        this.monthView = textView3;
    }

    public HakedisSummaryCallback(KuryeGecmisHakedisActivity kuryeGecmisHakedisActivity, JsonNode shiftSnapshot, boolean z, String str, double d, double d2, int i, double d3, TextView textView, TextView textView2, TextView textView3) {
        // Used by the mode 1 step; shiftSnapshot is the snapshot that step received.
        this.mode = 0;
        this.activity = kuryeGecmisHakedisActivity;
        this.source = shiftSnapshot;
        this.includeUnpaid = z;
        this.courierPhone = str;
        this.amount = d;
        this.rate = d2;
        this.dayOfMonth = i;
        this.bonus = d3;
        this.todayView = textView;
        this.weekView = textView2;
        this.monthView = textView3;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        String sb;
        byte b = this.mode;
        Object obj = this.source;
        switch (b) {
            case 0:
                // Both snapshots and the settings go onto the activity before any view is updated.
                Assignment shifts = (Assignment) obj;
                this.activity.mesaiKayitlari = shifts;
                this.activity.paketKayitlari = snapshot;
                this.activity.iptalPaketlerDahil = this.includeUnpaid;
                this.activity.ucret_tipi = this.courierPhone;
                this.activity.ucret_temel = this.amount;
                this.activity.ucret_bonus = this.rate;
                TextView buMesai = (TextView) this.activity.findViewById(R.id.txtBuMesai);
                // Picks the latest open shift, or else the latest shift.
                JsonNode current = null;
                boolean open = false;
                // Records without baslangic are skipped. Example: closed at 100, then open at 50,
                // then closed at 200 selects the open one at 50, because a closed record never
                // replaces an open one. A selected record without baslangic counts as starting at
                // 0.
                for (Object item : shifts.children()) {
                    JsonNode next = (JsonNode) item;
                    Long start = (Long) next.child("baslangic").getValue(Long.TYPE);
                    if (start != null) {
                        long longValue = start.longValue();
                        boolean finished = next.hasChild("bitis");
                        long longValue2 = 0L;
                        if (current != null) {
                            Long l2 = (Long) current.child("baslangic").getValue(Long.TYPE);
                            if (l2 != null) {
                                longValue2 = l2.longValue();
                            }
                        }
                        if (!finished && (!open || longValue > longValue2)) {
                            current = next;
                            open = true;
                        } else if (!open && longValue > longValue2) {
                            current = next;
                        }
                    }
                }
                if (current == null) {
                    buMesai.setText("Bu mesaide: kay\u0131tl\u0131 mesai yok");
                } else {
                    Long l3 = (Long) current.child("baslangic").getValue(Long.TYPE);
                    long longValue3 = l3 != null ? l3.longValue() : 0;
                    Long l4 = (Long) current.child("bitis").getValue(Long.TYPE);
                    // An open shift has no bitis, so its window runs up to the current time.
                    long longValue4 = l4 != null ? l4.longValue() : System.currentTimeMillis();
                    int i = 0;
                    for (Object item : snapshot.children()) {
                        JsonNode record = (JsonNode) item;
                        // Only records with the activity's kuryeTel and durum teslimEdildi count.
                        // teslimZamani is used first, then zaman, and a record with neither is
                        // skipped.
                        if (Checks.areEqual(record.child("kuryeTel").getValue(String.class), this.activity.kuryeTel) && Checks.areEqual(record.child("durum").getValue(String.class), "teslimEdildi")) {
                            long deliveredAt;
                            Long l5 = (Long) record.child("teslimZamani").getValue(Long.TYPE);
                            if (l5 != null) {
                                deliveredAt = l5.longValue();
                            } else {
                                Long l6 = (Long) record.child("zaman").getValue(Long.TYPE);
                                if (l6 == null) {
                                    continue;
                                }
                                deliveredAt = l6.longValue();
                            }
                            // Both bounds are inclusive.
                            if (longValue3 <= deliveredAt && deliveredAt <= longValue4) {
                                i++;
                            }
                        }
                    }
                    Number number = (Long) current.child("planliBitis").getValue(Long.TYPE);
                    String format = AppUtils.formatDate(longValue3, new SimpleDateFormat("", new Locale("")));
                    // An open shift gets the current-shift heading, with a planned-end suffix when
                    // planliBitis exists; a closed shift gets the last-shift heading.
                    if (open) {
                        StringBuilder sb2 = new StringBuilder("Bu mesaide");
                        if (number != null) {
                            sb = " (" + new SimpleDateFormat("", new Locale("")).format(new Date(number.longValue())) + "'e kadar)";
                        } else {
                            sb = "";
                        }
                        sb2.append(sb);
                        // obj, a local copy of source, is reused for the heading text; shifts
                        // still refers to the snapshot, so later reads are unaffected.
                        obj = sb2.toString();
                    } else {
                        obj = "Son mesaide";
                    }
                    // The duration is end minus start in milliseconds, formatted by
                    // formatDuration.
                    buMesai.setText(obj + ": " + i + " paket, " + KuryeGecmisHakedisActivity.formatDuration(longValue4 - longValue3) + "" + format);
                }
                TextView todayBar = this.todayView;
                TextView weekBar = this.weekView;
                TextView monthBar = this.monthView;
                long currentTimeMillis = System.currentTimeMillis();
                Calendar instance = Calendar.getInstance();
                // Field 11 is HOUR_OF_DAY and 12 is MINUTE; 13 and 14, SECOND and MILLISECOND, are
                // passed on to calendarToMillis with zeros. The clones below start from instance
                // after that call.
                instance.set(11, 0);
                instance.set(12, 0);
                long timeInMillis = AppUtils.calendarToMillis(instance, 13, 0, 14, 0);
                Object clone = instance.clone();
                Calendar calendar = (Calendar) clone;
                // Field 7 is DAY_OF_WEEK and 2 is MONDAY, so the week starts on Monday.
                calendar.setFirstDayOfWeek(2);
                calendar.set(7, 2);
                long timeInMillis2 = calendar.getTimeInMillis();
                Object clone2 = instance.clone();
                Calendar calendar2 = (Calendar) clone2;
                // Field 5 is DAY_OF_MONTH; setting it to 1 gives the start of the calendar month.
                calendar2.set(5, 1);
                long timeInMillis3 = calendar2.getTimeInMillis();
                Object clone3 = instance.clone();
                Calendar calendar3 = (Calendar) clone3;
                // With dayOfMonth 15, on the 20th the period starts on the 15th of this month; on
                // the 3rd, field 2 (MONTH) moves back one, so it starts on the 15th of last month.
                if (calendar3.get(5) >= this.dayOfMonth) {
                    calendar3.set(5, this.dayOfMonth);
                } else {
                    calendar3.add(2, -1);
                    calendar3.set(5, this.dayOfMonth);
                }
                long timeInMillis4 = calendar3.getTimeInMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", new Locale(""));
                // The day range uses midnight for both ends; the other ranges run from their start
                // to now.
                String formatRange = KuryeGecmisHakedisActivity.formatRange(simpleDateFormat, timeInMillis, timeInMillis);
                String formatRange2 = KuryeGecmisHakedisActivity.formatRange(simpleDateFormat, timeInMillis2, currentTimeMillis);
                String formatRange3 = KuryeGecmisHakedisActivity.formatRange(simpleDateFormat, timeInMillis3, currentTimeMillis);
                String formatRange4 = KuryeGecmisHakedisActivity.formatRange(simpleDateFormat, timeInMillis4, currentTimeMillis);
                long sumWorkMillis = KuryeGecmisHakedisActivity.sumWorkMillis(shifts, timeInMillis, currentTimeMillis);
                long sumWorkMillis2 = KuryeGecmisHakedisActivity.sumWorkMillis(shifts, timeInMillis2, currentTimeMillis);
                long sumWorkMillis3 = KuryeGecmisHakedisActivity.sumWorkMillis(shifts, timeInMillis3, currentTimeMillis);
                long sumWorkMillis4 = KuryeGecmisHakedisActivity.sumWorkMillis(shifts, timeInMillis4, currentTimeMillis);
                int countDelivered = this.activity.countDelivered(snapshot, timeInMillis, this.includeUnpaid);
                int countDelivered2 = this.activity.countDelivered(snapshot, timeInMillis2, this.includeUnpaid);
                int countDelivered3 = this.activity.countDelivered(snapshot, timeInMillis3, this.includeUnpaid);
                int countDelivered4 = this.activity.countDelivered(snapshot, timeInMillis4, this.includeUnpaid);
                JSONObject request;
                try {
                    JSONObject put = new JSONObject().put("", this.activity.firmaKodu);
                    String str = this.activity.kuryeTel;
                    // Keeps only the digits of the phone number.
                    StringBuilder sb3 = new StringBuilder();
                    int length = str.length();
                    int i2 = 0;
                    // For example, (12) 3-4 becomes 1234.
                    while (i2 < length) {
                        char charAt = str.charAt(i2);
                        if (Character.isDigit(charAt)) {
                            sb3.append(charAt);
                        }
                        i2++;
                    }
                    request = put.put("", sb3.toString()).put("sifat", "");
                } catch (JSONException e) {
                    // The JSONException is rethrown unchecked, so the service call is never
                    // reached.
                    throw sneakyThrow(e);
                }
                // SummaryListener receives the four ranges with their work time and counts, plus
                // the pay settings; nothing here waits for the result.
                ApiClient2.call("hakedis_ozeti", request).addListener(new SummaryListener(this.activity, this.courierPhone, todayBar, formatRange, sumWorkMillis, countDelivered, weekBar, currentTimeMillis, formatRange2, sumWorkMillis2, countDelivered2, monthBar, formatRange4, this.dayOfMonth, sumWorkMillis4, countDelivered4, this.bonus, this.rate, this.amount, formatRange3, sumWorkMillis3, countDelivered3));
                return;
            default:
                ((DataStore) obj).child("firmalar").child(this.activity.firmaKodu).child("paketOzet").setValueAsync(new HakedisSummaryCallback(this.activity, snapshot, this.includeUnpaid, this.courierPhone, this.amount, this.rate, this.dayOfMonth, this.bonus, this.todayView, this.weekView, this.monthView));
                return;
        }
    }

    @Override
    public final void handle(ApiError error) {
    }

    private final void onRecordRemoved(ApiError error) {
    }

    private final void onRecordAdded(ApiError error) {
    }

    // Rethrows a checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method never returns. The return type only lets callers write throw sneakyThrow(e),
        // so the compiler treats that path as ended.
        throw (T) thrown;
    }
}

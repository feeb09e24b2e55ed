/*
 * Shows a worker's shifts and attendance using views built in code inside containers bound in
 * onCreate. onCreate picks one flow. Non-couriers get a "calisan_mesailerim" request, and
 * renderMesaiList draws per-business cards for today, an open shift with its entry/exit button,
 * the weekly program, a month summary and recent records. Couriers get offer, program and session
 * requests instead, and renderWeek draws one week at a time from the shared lists assignments,
 * poolEntries and companyEntries, matching sessions to planned times for lateness and overtime and
 * placing findOffer results beside each day. createRow, createCard and createNoteView supply the
 * shared styles.
 */
package com.ixnolia.kurye;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esnavia.calisan.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import unnamed.IntRange;
import unnamed.ListFactory;
import unnamed.NumberParser;
import unnamed.ArrayLists;
import unnamed.IntIterator;
import unnamed.BannerManager;
import unnamed.StringReplacer;
import unnamed.KeyValue;
import unnamed.SortComparator;
import unnamed.AppUtils;
import unnamed.CourierClickListener;
import unnamed.Checks;
import unnamed.ScheduleDates;
import unnamed.LazyValue;
import unnamed.FormHelpers;
import unnamed.EmptyList;
import unnamed.ActionTask2;
import unnamed.PostedTask;
import unnamed.EmptyMaps;
import unnamed.CourierOfferCallback;
import unnamed.MesaiCallback;
import unnamed.WeekButtonListener;
import unnamed.ErrorReporter;
import unnamed.BaseActivity2;
import unnamed.JobTypeManager;
import unnamed.StringUtils;
import unnamed.MainExecutor;
import unnamed.ApiClient2;
import unnamed.LocationToggleListener;
import unnamed.WeekLabels;
import unnamed.Task2;
import unnamed.ListUtils3;

/**
 * The view fields stay null until onCreate binds them. Both render methods check them and throw
 * through Checks.throwUninitialized, so they may only run after onCreate has set the content view.
 */
public final class MesailerActivity extends BaseActivity2 {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Receives every card and row drawn by renderMesaiList and renderWeek. Both clear it first, so
     * each render replaces the previous output instead of appending to it.
     */
    public LinearLayout container;
    public TextView emptyMessageView;
    /**
     * Only renderWeek shows this, when at least one day of a shown assignment carries a "cakisma"
     * map; renderMesaiList always hides it.
     */
    public TextView conflictView;
    /**
     * Hidden in onCreate for non-couriers; a missing view fails there through
     * Checks.throwUninitialized.
     */
    public LinearLayout offersContainer;
    /**
     * Week shown by renderWeek relative to the current one: 0 is this week, -1 the previous and +1
     * the next. getWeekCalendar adds seven days per step, and the previous-week button is disabled
     * once the value reaches -16.
     */
    public int weekOffset;
    /**
     * The Monday-first order is required. Index i here is the same day offset i that
     * getWeekCalendar adds to the week's Monday, and the names also serve as the keys of each
     * program map. Reordering or renaming them breaks both the dates and the lookups.
     */
    public final List dayNames = ListFactory.listOf(new String[]{"Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar"});
    /**
     * Computed once on first use through ActionTask2 and then reused for the bold business headers
     * and for the background of the entry button.
     */
    public final LazyValue textColor = new LazyValue(new ActionTask2(this, (byte) 11));
    /**
     * Dark red used only for the per-day conflict notes in renderWeek.
     */
    public final int conflictColor = Color.parseColor("#B71C1C");
    /**
     * Assignment maps read by renderWeek; each may carry firmaKodu, firmaAdi, gorevli, mesaiNo,
     * kaynak, ekMesailer and a per-day program. Starting with the empty list lets renderWeek run
     * before any data is stored, and it then shows only the empty message.
     */
    public List assignments = EmptyList.INSTANCE;
    /**
     * Session maps with baslangic and bitis in epoch milliseconds. renderWeek filters them by
     * place codes ("yerler") or pool fields ("gorevYeri", "gorevHavuz") and shows them as entry
     * and exit times.
     */
    public List poolEntries = EmptyList.INSTANCE;
    /**
     * Offer maps searched by findOffer, each with firmaKodu, tur and a veri payload. Their order
     * decides which offer wins when several match the same company and day.
     */
    public List companyEntries = EmptyList.INSTANCE;

    /**
     * Returns midnight at the start of day i of the week that lies i2 weeks from the current one,
     * with i counted from Monday. Example: i = 2 and i2 = -1 add -7 + 2 = -5 days to this week's
     * Monday, giving Wednesday of the previous week at 00:00.
     */
    public static Calendar getWeekCalendar(int i, int i2) {
        Calendar calendar = Calendar.getInstance();
        // Monday as first day (2) with at least four days in the first week gives ISO-style weeks.
        // Setting the weekday below therefore moves to the Monday of the week that contains today,
        // even when today is Sunday.
        calendar.setFirstDayOfWeek(2);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Day of week (field 7) is set to Monday, then hour of day, minute, second and millisecond
        // (fields 11 to 14) are zeroed. The result is an exact day boundary in the device time
        // zone.
        calendar.set(7, 2);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        // Adding to day of year (field 6) rolls over months and years, so offsets that cross New
        // Year still land on the right date.
        calendar.add(6, (i2 * 7) + i);
        return calendar;
    }

    /**
     * Turns "HH:mm" into epoch millis by adding the time of day to the day start j, and returns
     * null unless exactly two numeric parts remain. Example: "08:30" gives (8·60 + 30)·60000 =
     * 30,600,000 ms after j, while "izin" or "08:30:00" give null.
     */
    public static Long parseTimeToMillis(long j, String str) {
        Iterable<String> parts = (Iterable<String>) StringUtils.split(str, new String[]{":"});
        ArrayList arrayList = new ArrayList();
        for (String str2 : parts) {
            // Parts that are not integers are dropped here rather than failing, so only the count
            // check below rejects malformed text.
            Integer e = NumberParser.toIntOrNull(str2);
            if (e != null) {
                arrayList.add(e);
            }
        }
        if (arrayList.size() != 2) {
            return null;
        }
        // No range check is applied: "25:00" becomes 25 hours after j, so a result can fall on the
        // next day.
        return Long.valueOf((((((Number) arrayList.get(0)).intValue() * 60) + ((Number) arrayList.get(1)).intValue()) * 60000L) + j);
    }

    /**
     * Formats a minute count. 45 gives "45 dk", while 135 takes the hour branch: 135 / 60 = 2 is
     * written as "2 sa ", followed by the remainder 135 % 60 = 15 and " dk". Zero and negative
     * values take the plain branch.
     */
    public static String formatMinutes(int i) {
        if (i >= 60) {
            return FormHelpers.appendIntAndString(new StringBuilder().append(i / 60).append(" sa "), i % 60, " dk");
        }
        return i + " dk";
    }

    /**
     * Sends an accept (z true) or reject decision for the offer request with id j through the
     * "kurye_teklif_yanitla" call. The success callback receives the same flag and runs on the
     * main executor, and failures go to MesaiCallback code 1.
     */
    public final void respondToOffer(long j, boolean z) {
        try {
            JSONObject request = new JSONObject().put("istek_id", j).put("kabul", z);
            Task2 task = ApiClient2.call("kurye_teklif_yanitla", request);
            task.addOnSuccessListener(MainExecutor.MAIN, new CourierOfferCallback(this, z));
            task.addOnFailureListener(new MesaiCallback(this, (byte) 1));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Binds the views, adjusts the container's padding and background, then starts the data
     * requests for the user's mode. Each branch returns or throws, so exactly one flow runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Queued through BannerManager.handler rather than run inline during onCreate.
            BannerManager.handler.post(new PostedTask("mesai", (byte) 4));
            setContentView(R.layout.activity_mesailer);
            View findViewById = findViewById(R.id.txtMesaiProgramiYok);
            // getClass() on a missing view throws NullPointerException here, so a layout without
            // this id fails immediately rather than at first use. The same check follows each
            // lookup below.
            findViewById.getClass();
            this.emptyMessageView = (TextView) findViewById;
            View findViewById2 = findViewById(R.id.txtMesaiCakismaUyarisi);
            findViewById2.getClass();
            this.conflictView = (TextView) findViewById2;
            View findViewById3 = findViewById(R.id.containerMesaiProgrami);
            findViewById3.getClass();
            LinearLayout linearLayout = (LinearLayout) findViewById3;
            this.container = linearLayout;
            ViewParent parent = linearLayout.getParent();
            // Only a parent that is a View gets the light background; any other parent is left
            // unchanged.
            View view = parent instanceof View ? (View) parent : null;
            if (view != null) {
                view.setBackgroundColor(Color.parseColor("#F4F6F5"));
            }
            LinearLayout linearLayout2 = this.container;
            if (linearLayout2 != null) {
                // A 96 dp bottom padding is converted to pixels with the screen density, e.g. 96 ×
                // 3.0 = 288 px on a density-3 screen, which leaves room below the last card.
                linearLayout2.setPadding(linearLayout2.getPaddingLeft(), linearLayout2.getPaddingTop(), linearLayout2.getPaddingRight(), (int) (96.0f * getResources().getDisplayMetrics().density));
                ViewParent parent2 = linearLayout2.getParent();
                ViewGroup viewGroup = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                if (viewGroup != null) {
                    // With clip-to-padding off on the parent, its children may draw into its
                    // padding instead of being cut at that edge.
                    viewGroup.setClipToPadding(false);
                }
                View findViewById4 = findViewById(R.id.containerMesaiTeklifleri);
                findViewById4.getClass();
                this.offersContainer = (LinearLayout) findViewById4;
                // Non-couriers have the offers area removed from the layout (8 = GONE) and the
                // title changed, and their data comes from "calisan_mesailerim", with success and
                // failure going to MesaiCallback codes 0 and 2.
                if (!JobTypeManager.isCourier(this)) {
                    LinearLayout linearLayout3 = this.offersContainer;
                    if (linearLayout3 != null) {
                        linearLayout3.setVisibility(8);
                        ((TextView) findViewById(R.id.txtMesailerBaslik)).setText("Mesailerim");
                        // renderMesaiList labels its records section as the last 60 days, so this
                        // "gun" value and that label must change together.
                        JSONObject request = new JSONObject().put("gun", 60);
                        Task2 task = ApiClient2.call("calisan_mesailerim", request);
                        task.addOnSuccessListener(MainExecutor.MAIN, new MesaiCallback(this, (byte) 0));
                        task.addOnFailureListener(new MesaiCallback(this, (byte) 2));
                        return;
                    }
                    Checks.throwUninitialized("containerTeklifler");
                    throw null;
                }
                // The offers request completes into MesaiCallback code 3 whatever its outcome.
                // loadSchedules starts the schedule and session requests right after it, without
                // waiting for it.
                FormHelpers.createRequest("kurye_mesai_teklifleri").addOnCompleteListener(new MesaiCallback(this, (byte) 3));
                loadSchedules();
                return;
            }
            Checks.throwUninitialized("container");
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bold 17 sp header text for one business or assignment, colored with the lazily computed
     * textColor. The padding of 20 px above and 6 px below separates it from the previous card.
     */
    public final TextView createTextView(String str) {
        TextView textView = new TextView(this);
        textView.setText(str);
        textView.setTextSize(17.0f);
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setTextColor(((Number) textColor.getValue()).intValue());
        textView.setPadding(0, 20, 0, 6);
        return textView;
    }

    /**
     * Rebuilds the non-courier view from a list of business maps. A map without a numeric "id" is
     * skipped entirely. Every other map gets a header and up to four cards, in this order: today
     * with the entry/exit button, the weekly program, the month summary (only when "ay" is a map)
     * and the recent records.
     */
    public final void renderMesaiList(List list) {
        String todayText;
        LinearLayout linearLayout2 = this.container;
        String str = "container";
        if (linearLayout2 != null) {
            linearLayout2.removeAllViews();
            TextView textView = this.conflictView;
            if (textView != null) {
                textView.setVisibility(8);
                TextView textView2 = this.emptyMessageView;
                if (textView2 != null) {
                    // This text is visible only when the list is empty; otherwise it is set but
                    // stays hidden.
                    textView2.setText("Kayıtlı olduğunuz bir işletme yok. İşletmeniz sizi Çalışanlar'a Kişi No'nuzla eklediğinde mesaileriniz burada görünür.");
                    TextView textView3 = this.emptyMessageView;
                    if (textView3 != null) {
                        textView3.setVisibility(list.isEmpty() ? 0 : 8);
                        // Both formats use the Turkish locale, so EEE in dayFormat prints the
                        // abbreviated Turkish weekday after the date.
                        DateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
                        DateFormat dayFormat = new SimpleDateFormat("dd.MM EEE", new Locale("tr"));
                        int parseColor = Color.parseColor("#374151");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setFirstDayOfWeek(2);
                        calendar.setMinimalDaysInFirstWeek(4);
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // Maps Calendar's Sunday=1 to Saturday=7 onto the Monday-first dayNames
                        // index. Monday 2 gives (2 + 5) % 7 = 0, and Sunday 1 gives 6, "Pazar".
                        // The resulting name marks today's row in each weekly program.
                        String str2 = (String) dayNames.get(((calendar.get(7) + 5) % 7));
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Map map = (Map) it.next();
                            Object idValue = map.get("id");
                            Number number = idValue instanceof Number ? (Number) idValue : null;
                            // Ids stored as any Number type are accepted. The long value is passed
                            // to the entry/exit click listener below.
                            if (number != null) {
                                long longValue = number.longValue();
                                List list2 = EmptyList.INSTANCE;
                                Object value = map.get("gorevler");
                                List list3 = value instanceof List ? (List) value : null;
                                if (list3 == null) {
                                    list3 = list2;
                                }

                                // Tasks from "gorevler" are joined with commas. A missing or
                                // non-list value joins the empty list instead, which triggers the
                                // "tur" fallback below.
                                String tasksText = ListUtils3.joinToString(list3, ", ", null, 62);
                                LinearLayout linearLayout3 = this.container;
                                if (linearLayout3 != null) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(map.get("firmaAdi"));
                                    sb.append(" · ");
                                    // The header reads "firmaAdi · tasks". With no tasks it uses
                                    // "tur", and if that is missing too the part after the
                                    // separator is left empty.
                                    if (tasksText.length() == 0) {
                                        Object value2 = map.get("tur");
                                        if (value2 != null) {
                                            tasksText = value2.toString();
                                        } else {
                                            tasksText = null;
                                        }
                                        if (tasksText == null) {
                                            tasksText = "";
                                        }
                                    }
                                    sb.append(tasksText);

                                    linearLayout3.addView(createTextView(sb.toString()));
                                    LinearLayout createCard = createCard();
                                    Object value3 = map.get("bugun");
                                    Map bugun = value3 instanceof Map ? (Map) value3 : null;
                                    // Today's slot uses the keys "bas" and "bit". A missing start
                                    // means no shift today, even when an end is present.
                                    if ((bugun != null ? bugun.get("bas") : null) != null) {
                                        todayText = (bugun.get("bas") + " – " + bugun.get("bit"));
                                    } else {
                                        todayText = "Mesai yok";
                                    }

                                    createCard.addView(createRow("Bugün", todayText, Color.parseColor("#1E293B"), Color.parseColor("#1E293B"), true));
                                    Object value4 = map.get("acik");
                                    Map map2 = value4 instanceof Map ? (Map) value4 : null;
                                    Object value5 = map2 != null ? map2.get("baslangic") : null;
                                    Number number2 = value5 instanceof Number ? (Number) value5 : null;
                                    // An open shift is recognised only by a numeric
                                    // "acik.baslangic" in epoch millis. Otherwise l stays null,
                                    // and l drives both the "Vardiyada" row and the button mode.
                                    Long l = number2 != null ? Long.valueOf(number2.longValue()) : null;

                                    if (l != null) {
                                        long longValue2 = l.longValue();
                                        Object value6 = map2.get("gecDk");
                                        Number number3 = value6 instanceof Number ? (Number) value6 : null;
                                        // Lateness in minutes, 0 when absent. Any positive value
                                        // turns the row value red and adds a note; otherwise the
                                        // row is green.
                                        int intValue = number3 != null ? number3.intValue() : 0;
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append(timeFormat.format(new Date(longValue2)));
                                        sb2.append("'dan beri · ");
                                        Object value7 = map2.get("dk");
                                        Number number4 = value7 instanceof Number ? (Number) value7 : null;
                                        // Example: a start at 08:00 and dk = 95 give "08:00'dan
                                        // beri · 1 sa 35 dk".
                                        sb2.append(formatMinutes(number4 != null ? number4.intValue() : 0));
                                        createCard.addView(createRow("Vardiyada", sb2.toString(), parseColor, intValue > 0 ? Color.parseColor("#DC2626") : Color.parseColor("#16A34A"), false));
                                        if (intValue > 0) {
                                            createCard.addView(createNoteView(intValue + " dk geç girildi", Integer.valueOf(Color.parseColor("#DC2626"))));
                                        }
                                    }

                                    Button btn = new Button(this);
                                    // One button toggles both ways: it is the exit button when a
                                    // shift is open and the entry button otherwise. Only the entry
                                    // state gets the accent background and white text (-1); the
                                    // exit state keeps the default button look.
                                    btn.setText(l != null ? "Vardiyadan çıkış" : "Vardiyaya giriş");
                                    btn.setAllCaps(false);
                                    btn.setTextSize(17.0f);
                                    if (l == null) {
                                        btn.setBackgroundColor(((Number) textColor.getValue()).intValue());
                                        btn.setTextColor(-1);
                                    }

                                    // The listener receives the button, this activity, the
                                    // business id, the open-shift start (null for entry) and the
                                    // whole map, so the click behaviour depends on these values as
                                    // they were at render time.
                                    btn.setOnClickListener(new LocationToggleListener(btn, this, longValue, l, map));
                                    createCard.addView(btn);

                                    Object value8 = map.get("konumGerekli");
                                    boolean a2 = Checks.areEqual(value8, Boolean.TRUE);
                                    // The location hint appears only before entry and only when
                                    // "konumGerekli" is exactly Boolean.TRUE; a string "true" or
                                    // null does not count.
                                    if (a2 && l == null) {
                                        createCard.addView(createNoteView("Giriş işletmenin 50 m yakınında, programdaki saatte (en erken 15 dk önce) yapılır.", Integer.valueOf(Color.parseColor("#6B7280"))));
                                    }

                                    TextView pinTv = new TextView(this);
                                    // The label switches between changing and setting the
                                    // shared-device password depending on whether "sifreVar" is
                                    // exactly Boolean.TRUE. The click handler receives the same
                                    // map.
                                    pinTv.setText(Checks.areEqual(map.get("sifreVar"), Boolean.TRUE) ? "🔑 Ortak cihaz şifresini değiştir" : "🔑 Ortak cihaz şifresi belirle");
                                    pinTv.setTextColor(Color.parseColor("#2563EB"));
                                    pinTv.setTextSize(14.0f);
                                    pinTv.setPadding(0, 16, 0, 0);

                                    pinTv.setOnClickListener(new CourierClickListener(this, map, (byte) 27));
                                    createCard.addView(pinTv);

                                    LinearLayout linearLayout4 = this.container;
                                    if (linearLayout4 != null) {
                                        linearLayout4.addView(createCard);
                                        // Weekly program card. Here each day uses the keys "bas"
                                        // and "bit", unlike the "baslangic" and "bitis" keys that
                                        // renderWeek reads.
                                        Object value9 = map.get("program");
                                        Map program = value9 instanceof Map ? (Map) value9 : null;
                                        LinearLayout createCard2 = createCard();
                                        createCard2.addView(createNoteView("Haftalık program", Integer.valueOf(Color.parseColor("#6B7280"))));
                                        for (Object day : dayNames) {
                                            String str3 = (String) day;
                                            Object o = program != null ? program.get(str3) : null;
                                            Map day3 = o instanceof Map ? (Map) o : null;
                                            // Any day without a start shows "İzin" and is greyed
                                            // below, and so is every day when "program" is
                                            // missing.
                                            String str4 = (day3 != null ? day3.get("bas") : null) != null ? (day3.get("bas") + " – " + day3.get("bit")) : "İzin";
                                            int dayColor = (day3 != null ? day3.get("bas") : null) != null ? parseColor : Color.parseColor("#9CA3AF");
                                            // Today's row is drawn bold and larger by createRow,
                                            // using the day name computed from the device clock
                                            // above.
                                            boolean a3 = Checks.areEqual(str3, str2);
                                            createCard2.addView(createRow(str3, str4, parseColor, dayColor, a3));
                                        }
                                        LinearLayout linearLayout5 = this.container;
                                        if (linearLayout5 != null) {
                                            linearLayout5.addView(createCard2);
                                            Object value10 = map.get("ay");
                                            Map map3 = value10 instanceof Map ? (Map) value10 : null;
                                            // The month summary appears only when "ay" is a map.
                                            // Each number in it defaults to 0 when missing.
                                            if (map3 != null) {
                                                LinearLayout createCard3 = createCard();
                                                createCard3.addView(createNoteView("Bu ay", Integer.valueOf(Color.parseColor("#6B7280"))));
                                                StringBuilder sb3 = new StringBuilder();
                                                Object value11 = map3.get("mesai");
                                                Number number6 = value11 instanceof Number ? (Number) value11 : null;
                                                sb3.append(number6 != null ? number6.intValue() : 0);
                                                sb3.append(" gün · ");
                                                Object value12 = map3.get("dk");
                                                Number number7 = value12 instanceof Number ? (Number) value12 : null;
                                                sb3.append(formatMinutes(number7 != null ? number7.intValue() : 0));
                                                createCard3.addView(createRow("Mesai", sb3.toString(), parseColor, parseColor, false));
                                                Object value13 = map3.get("gecDk");
                                                Number number8 = value13 instanceof Number ? (Number) value13 : null;
                                                int intValue2 = number8 != null ? number8.intValue() : 0;
                                                Object value14 = map3.get("ekDk");
                                                Number number9 = value14 instanceof Number ? (Number) value14 : null;
                                                int intValue3 = number9 != null ? number9.intValue() : 0;
                                                // Late and overtime rows are added only for positive
                                                // totals, so a month with neither shows just the
                                                // days row and the pay row.
                                                if (intValue2 > 0) {
                                                    createCard3.addView(createRow("Geç kalma", formatMinutes(intValue2), parseColor, Color.parseColor("#DC2626"), false));
                                                }
                                                if (intValue3 > 0) {
                                                    createCard3.addView(createRow("Ek mesai", formatMinutes(intValue3), parseColor, Color.parseColor("#16A34A"), false));
                                                }
                                                Object value15 = map3.get("hakedis");
                                                Number number10 = value15 instanceof Number ? (Number) value15 : null;
                                                if (number10 != null) {
                                                    // Pay is printed with Turkish grouping and two
                                                    // decimals, e.g. 12345.5 becomes "12.345,50 TL".
                                                    // "ucretTuru" equal to "saatlik" adds " · saatlik",
                                                    // and any other value or none adds " · aylık". The
                                                    // row is skipped when "hakedis" is not a number.
                                                    createCard3.addView(createRow("Hakediş (tahmini)", String.format(new Locale("tr"), "%,.2f TL", Arrays.copyOf(new Object[]{Double.valueOf(number10.doubleValue())}, 1)).concat(Checks.areEqual(map3.get("ucretTuru"), "saatlik") ? " · saatlik" : " · aylık"), parseColor, parseColor, false));
                                                }
                                                LinearLayout linearLayout6 = this.container;
                                                if (linearLayout6 != null) {
                                                    linearLayout6.addView(createCard3);
                                                } else {
                                                    Checks.throwUninitialized(str);
                                                    throw null;
                                                }
                                            }
                                            Object value16 = map.get("mesailer");
                                            List list4 = value16 instanceof List ? (List) value16 : null;
                                            if (list4 == null) {
                                                list4 = list2;
                                            }

                                            // Only map elements count, so a list holding no maps
                                            // shows "Kayıt yok" just like an empty one.
                                            ArrayList arrayList = new ArrayList();
                                            for (Object obj : list4) {
                                                if (obj instanceof Map) {
                                                    arrayList.add(obj);
                                                }
                                            }
                                            LinearLayout createCard4 = createCard();
                                            createCard4.addView(createNoteView("Mesai kayıtları (son 60 gün)", Integer.valueOf(Color.parseColor("#6B7280"))));

                                            if (arrayList.isEmpty()) {
                                                createCard4.addView(createNoteView("Kayıt yok", Integer.valueOf(Color.parseColor("#9CA3AF"))));
                                            }

                                            // At most the first 40 records are drawn, in the order
                                            // received. Records without a numeric "baslangic" are
                                            // skipped, but they still use up one of the 40 slots.
                                            List recentEntries = (List) ListUtils3.take(arrayList, 40);
                                            for (Object obj2 : recentEntries) {
                                                Object value22 = ((Map) obj2).get("baslangic");
                                                Number number11 = value22 instanceof Number ? (Number) value22 : null;
                                                if (number11 != null) {
                                                    long longValue4 = number11.longValue();
                                                    Object value23 = ((Map) obj2).get("bitis");
                                                    Number number12 = value23 instanceof Number ? (Number) value23 : null;
                                                    Long valueOf3 = number12 != null ? Long.valueOf(number12.longValue()) : null;
                                                    Object value24 = ((Map) obj2).get("gecDk");
                                                    Number number13 = value24 instanceof Number ? (Number) value24 : null;
                                                    int intValue6 = number13 != null ? number13.intValue() : 0;
                                                    Object value25 = ((Map) obj2).get("ekDk");
                                                    Number number14 = value25 instanceof Number ? (Number) value25 : null;
                                                    int intValue7 = number14 != null ? number14.intValue() : 0;
                                                    String format = dayFormat.format(new Date(longValue4));

                                                    StringBuilder valueStr = new StringBuilder();
                                                    valueStr.append(timeFormat.format(new Date(longValue4)));
                                                    valueStr.append(" – ");
                                                    String endText;
                                                    // The end shows "sürüyor" when "bitis" is not a
                                                    // number or when AppUtils.formatDate gives null.
                                                    if (valueOf3 == null || (endText = AppUtils.formatDate(valueOf3.longValue(), timeFormat)) == null) {
                                                        endText = "sürüyor";
                                                    }
                                                    valueStr.append(endText);
                                                    valueStr.append(" · ");
                                                    Object value26 = ((Map) obj2).get("dk");
                                                    Number number15 = value26 instanceof Number ? (Number) value26 : null;
                                                    valueStr.append(formatMinutes(number15 != null ? number15.intValue() : 0));

                                                    String valueStr2 = valueStr.toString();
                                                    // Example: a start of 09:10, an end of 17:30 and dk
                                                    // 500 give "09:10 – 17:30 · 8 sa 20 dk", drawn red
                                                    // when gecDk > 0.
                                                    int color = intValue6 > 0 ? Color.parseColor("#DC2626") : parseColor;
                                                    createCard4.addView(createRow(format, valueStr2, parseColor, color, false));

                                                    if (intValue6 > 0 || intValue7 > 0) {
                                                        // Only the nonzero parts are kept, e.g. gecDk 5 and
                                                        // ekDk 0 give just "5 dk geç". When both are
                                                        // positive, the two parts are joined with " · ".
                                                        String join = ListUtils3.joinToString(ArrayLists.listOfNotNull(new String[]{intValue6 > 0 ? intValue6 + " dk geç" : null, intValue7 > 0 ? FormHelpers.concatWithInt(intValue7, "+", " dk ek mesai") : null}), " · ", null, 62);

                                                        // Lateness decides the color: red whenever gecDk >
                                                        // 0, and green only when there is overtime without
                                                        // lateness.
                                                        int noteColor = intValue6 > 0 ? Color.parseColor("#DC2626") : Color.parseColor("#16A34A");
                                                        createCard4.addView(createNoteView(join, noteColor));
                                                    }
                                                }
                                            }

                                            LinearLayout linearLayout7 = this.container;
                                            if (linearLayout7 != null) {
                                                linearLayout7.addView(createCard4);
                                            } else {
                                                Checks.throwUninitialized(str);
                                                throw null;
                                            }
                                        } else {
                                            Checks.throwUninitialized(str);
                                            throw null;
                                        }
                                    } else {
                                        Checks.throwUninitialized(str);
                                        throw null;
                                    }
                                } else {
                                    Checks.throwUninitialized(str);
                                    throw null;
                                }
                            }
                        }
                        return;
                    } else {
                        Checks.throwUninitialized("txtYok");
                        throw null;
                    }
                } else {
                    Checks.throwUninitialized("txtYok");
                    throw null;
                }
            } else {
                Checks.throwUninitialized("txtCakisma");
                throw null;
            }
        } else {
            Checks.throwUninitialized("container");
            throw null;
        }
    }

    /**
     * Rebuilds the courier week view for weekOffset. It draws the title, the previous/next
     * navigation row and an optional past-week note. Each assignment then gets a header, its
     * upcoming extra work (current week only) and seven day cards that compare the plan with
     * recorded sessions. Finally it toggles the conflict warning.
     */
    public final void renderWeek() {
        LinearLayout linearLayout2 = this.container;
        if (linearLayout2 == null) {
            Checks.throwUninitialized("container");
            throw null;
        }
        linearLayout2.removeAllViews();
        TextView textView = this.emptyMessageView;
        if (textView == null) {
            Checks.throwUninitialized("txtYok");
            throw null;
        }
        // The empty message depends only on whether any assignment exists, not on whether the
        // shown week has shifts.
        textView.setVisibility(this.assignments.isEmpty() ? 0 : 8);
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
        new SimpleDateFormat("dd.MM", new Locale("tr"));
        TextView textView2 = (TextView) findViewById(R.id.txtMesailerBaslik);
        // The title is built from the Monday of the shown week, day 0 of weekOffset.
        textView2.setText(WeekLabels.format(getWeekCalendar(0, this.weekOffset).getTimeInMillis()));
        LinearLayout navRow = new LinearLayout(this);
        navRow.setOrientation(0);
        Button button = new Button(this);
        button.setText("‹ Önceki hafta");
        // Width 0 with weight 1 on both buttons splits the row into equal halves.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        // Going back stops at -16: at offset -15 the button is still enabled and leads to -16,
        // where it becomes disabled.
        button.setEnabled(this.weekOffset > -16);
        button.setOnClickListener(new WeekButtonListener(this, (byte) 1));
        navRow.addView(button);
        Button button2 = new Button(this);
        button2.setText("Sonraki hafta ›");
        button2.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        int nextWeek = this.weekOffset + 1;
        List list2 = this.dayNames;

        // The next-week button is only shown when some assignment has a shift planned in that week.
        int nextVisibility = 4;
        // The labeled break leaves both loops at the first match. Each test date lies in week
        // weekOffset + 1. A day counts when its date is inside the program's "gecici" range (bas
        // to bit) or, when there is no such range, when ScheduleDates.isActive accepts it. Any
        // non-null "baslangic" counts, including "izin". The initial value 4 (INVISIBLE) keeps the
        // button's space, so the previous button stays half width.
        nextWeekSearch:
        for (Object assignmentObj : this.assignments) {
            Object programValue = ((Map) assignmentObj).get("program");
            Map program = programValue instanceof Map ? (Map) programValue : null;
            if (program == null) {
                continue;
            }
            Object temporaryValue = program.get("gecici");
            Map temporary = temporaryValue instanceof Map ? (Map) temporaryValue : null;
            IntRange dayRange = ListFactory.indices((Collection) list2);
            IntIterator dayIterator = (IntIterator) dayRange.iterator();
            while (dayIterator.hasNext) {
                int dayIndex = dayIterator.nextInt();
                // yyyy-MM-dd strings sort in the same order as the dates, so the String
                // comparisons below check the range inclusively at both ends.
                String date = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr")).format(getWeekCalendar(dayIndex, nextWeek).getTime());
                boolean active;
                if (temporary == null) {
                    active = ScheduleDates.isActive(date);
                } else {
                    active = date.compareTo(String.valueOf(temporary.get("bas"))) >= 0
                            && date.compareTo(String.valueOf(temporary.get("bit"))) <= 0;
                }
                if (active) {
                    Object dayValue = program.get(list2.get(dayIndex));
                    Map day = dayValue instanceof Map ? (Map) dayValue : null;
                    if ((day != null ? day.get("baslangic") : null) != null) {
                        nextVisibility = 0;
                        break nextWeekSearch;
                    }
                }
            }
        }
        button2.setVisibility(nextVisibility);
        button2.setOnClickListener(new WeekButtonListener(this, (byte) 0));
        navRow.addView(button2);
        LinearLayout linearLayout3 = this.container;
        if (linearLayout3 == null) {
            Checks.throwUninitialized("container");
            throw null;
        }
        linearLayout3.addView(navRow);
        // Past weeks get a note saying that the plan is taken from today's program, while entry
        // and exit come from that week's records.
        if (this.weekOffset < 0) {
            LinearLayout linearLayout4 = this.container;
            if (linearLayout4 == null) {
                Checks.throwUninitialized("container");
                throw null;
            }
            linearLayout4.addView(createNoteView("Plan bugünkü programdan; giriş / çıkış o haftanın kayıtlarından", Integer.valueOf(Color.parseColor("#6B7280"))));
        }

        // One clock reading is shared by the extra-work filter and the missing-entry check, so
        // every comparison in this render uses the same instant.
        long now = System.currentTimeMillis();
        boolean hasConflict = false;
        for (Object assignmentObj : this.assignments) {
            Map assignment = (Map) assignmentObj;
            Object codeValue = assignment.get("firmaKodu");
            // A missing firmaKodu becomes "", which then matches only offers and place codes whose
            // value is exactly "".
            String companyCode = codeValue != null ? codeValue.toString() : null;
            if (companyCode == null) {
                companyCode = "";
            }
            // gorevli must be exactly Boolean.TRUE. It only changes the text of days without a
            // plan, from "Mesai yok" to "—".
            boolean isAssigned = Checks.areEqual(assignment.get("gorevli"), Boolean.TRUE);

            // One day with an offer in the shown week switches all seven days of this assignment
            // to the two-column layout with an offer card, so the rows stay aligned.
            boolean hasOffers = false;
            IntRange dayRange = ListFactory.indices((Collection) list2);
            IntIterator dayIterator = (IntIterator) dayRange.iterator();
            while (dayIterator.hasNext) {
                int dayIndex = dayIterator.nextInt();
                String dayName = (String) list2.get(dayIndex);
                String date = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr")).format(getWeekCalendar(dayIndex, this.weekOffset).getTime());
                if (findOffer(companyCode, dayName, date) != null) {
                    hasOffers = true;
                    break;
                }
            }

            Object shiftNoValue = assignment.get("mesaiNo");
            Number shiftNoNumber = shiftNoValue instanceof Number ? (Number) shiftNoValue : null;
            Integer shiftNo = shiftNoNumber != null ? Integer.valueOf(shiftNoNumber.intValue()) : null;
            LinearLayout linearLayout5 = this.container;
            if (linearLayout5 == null) {
                Checks.throwUninitialized("container");
                throw null;
            }
            // Header example: mesaiNo 2, firmaAdi "A" and kaynak "B" give "2. mesai · A · B
            // gönderdi". Without firmaAdi the company code is used instead.
            StringBuilder header = new StringBuilder(shiftNo != null ? shiftNo + ". mesai · " : "");
            Object nameValue = assignment.get("firmaAdi");
            String companyName;
            if (nameValue == null || (companyName = nameValue.toString()) == null) {
                companyName = companyCode;
            }
            header.append(companyName);
            Object sourceValue = assignment.get("kaynak");
            header.append(sourceValue != null ? " · " + sourceValue + " gönderdi" : "");
            linearLayout5.addView(createTextView(header.toString()));

            // Extra work is listed only for the current week. An entry is kept when its "bit" is
            // after now, so finished entries and those without a numeric "bit" (treated as 0) drop
            // out.
            if (this.weekOffset == 0) {
                DateFormat dateTimeFormat = new SimpleDateFormat("dd.MM HH:mm", new Locale("tr"));
                Object extrasValue = assignment.get("ekMesailer");
                Map extras = extrasValue instanceof Map ? (Map) extrasValue : null;
                if (extras == null) {
                    extras = EmptyMaps.INSTANCE;
                }
                ArrayList extraList = new ArrayList();
                for (Object extra : extras.values()) {
                    if (extra instanceof Map) {
                        extraList.add(extra);
                    }
                }
                ArrayList upcomingExtras = new ArrayList();
                for (Object extra : extraList) {
                    Object endValue = ((Map) extra).get("bit");
                    Number endNumber = endValue instanceof Number ? (Number) endValue : null;
                    if ((endNumber != null ? endNumber.longValue() : 0L) > now) {
                        upcomingExtras.add(extra);
                    }
                }
                // The order comes from SortComparator code 25. Entries missing a numeric "bas" or
                // "bit" are skipped silently, and each remaining one prints as "dd.MM
                // HH:mm-HH:mm".
                for (Object extra : ListUtils3.sortedWith(upcomingExtras, new SortComparator((byte) 25))) {
                    Object startValue = ((Map) extra).get("bas");
                    Number startNumber = startValue instanceof Number ? (Number) startValue : null;
                    if (startNumber != null) {
                        long extraStart = startNumber.longValue();
                        Object endValue = ((Map) extra).get("bit");
                        Number endNumber = endValue instanceof Number ? (Number) endValue : null;
                        if (endNumber != null) {
                            long extraEnd = endNumber.longValue();
                            LinearLayout linearLayout6 = this.container;
                            if (linearLayout6 == null) {
                                Checks.throwUninitialized("container");
                                throw null;
                            }
                            linearLayout6.addView(createNoteView("Ek çalışma: " + dateTimeFormat.format(new Date(extraStart)) + "-" + timeFormat.format(new Date(extraEnd)), Integer.valueOf(Color.parseColor("#6D28D9"))));
                        }
                    }
                }
            }

            Object programValue = assignment.get("program");
            Map program = programValue instanceof Map ? (Map) programValue : null;
            if (program != null) {
                Object temporaryValue = program.get("gecici");
                Map temporary = temporaryValue instanceof Map ? (Map) temporaryValue : null;

                // Entries that belong to this company (by place code) or to its pool.
                ArrayList matchedEntries = new ArrayList();
                for (Object entryObj : this.poolEntries) {
                    Map entry = (Map) entryObj;
                    // There are two matching modes. An ordinary company code matches an entry when
                    // any map in its "yerler" list has a "kod" equal to the code. A pool code of
                    // the form "havuz:<id>" matches entries whose "gorevYeri" is "havuz" and whose
                    // "gorevHavuz" is null or equals the id, e.g. code "havuz:7" with gorevHavuz
                    // 7.
                    if (!StringReplacer.startsWith(companyCode, "havuz:", false)) {
                        Object placesValue = entry.get("yerler");
                        List places = placesValue instanceof List ? (List) placesValue : null;
                        if (places == null) {
                            places = EmptyList.INSTANCE;
                        }
                        ArrayList placeMaps = new ArrayList();
                        for (Object place : places) {
                            if (place instanceof Map) {
                                placeMaps.add(place);
                            }
                        }
                        boolean placeMatches = false;
                        for (Object place : placeMaps) {
                            Object placeCode = ((Map) place).get("kod");
                            if (Checks.areEqual(placeCode != null ? placeCode.toString() : null, companyCode)) {
                                placeMatches = true;
                                break;
                            }
                        }
                        if (!placeMatches) {
                            continue;
                        }
                    } else {
                        Object placeKind = entry.get("gorevYeri");
                        if (!Checks.areEqual(placeKind != null ? placeKind.toString() : null, "havuz")) {
                            continue;
                        }
                        Object poolValue = entry.get("gorevHavuz");
                        if (poolValue != null && !("havuz:" + poolValue).equals(companyCode)) {
                            continue;
                        }
                    }
                    matchedEntries.add(entryObj);
                }

                // dayIndex runs alongside the dayNames iteration, so each name is paired with its
                // weekday offset for getWeekCalendar.
                int dayIndex = 0;
                for (Object dayObj : list2) {
                    int nextDayIndex = dayIndex + 1;
                    String dayName = (String) dayObj;
                    String date = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr")).format(getWeekCalendar(dayIndex, this.weekOffset).getTime());
                    // Epoch millis of this day's midnight. It is the base for the planned times
                    // and for the 24-hour window that assigns sessions to the day.
                    long dayStart = getWeekCalendar(dayIndex, this.weekOffset).getTimeInMillis();

                    Object dayValue = program.get(dayName);
                    Map day = dayValue instanceof Map ? (Map) dayValue : null;
                    Object startValue;
                    String plannedStartText;
                    // Planned times here use "baslangic" and "bitis"; a start of "izin" marks a
                    // day off.
                    if (day != null && (startValue = day.get("baslangic")) != null) {
                        plannedStartText = startValue.toString();
                    } else {
                        plannedStartText = null;
                    }
                    Object endValue;
                    String plannedEndText;
                    if (day != null && (endValue = day.get("bitis")) != null) {
                        plannedEndText = endValue.toString();
                    } else {
                        plannedEndText = null;
                    }
                    Object conflictValue = day != null ? day.get("cakisma") : null;
                    Map conflict = conflictValue instanceof Map ? (Map) conflictValue : null;
                    boolean inactive;
                    // Inactive days are treated as unplanned even when the program lists times for
                    // them. A day is inactive when it falls outside the "gecici" range or, without
                    // that range, when ScheduleDates.isActive rejects it.
                    if (temporary != null) {
                        inactive = !(date.compareTo(String.valueOf(temporary.get("bas"))) >= 0 && date.compareTo(String.valueOf(temporary.get("bit"))) <= 0);
                    } else {
                        inactive = !ScheduleDates.isActive(date);
                    }
                    // working requires an active day with a real start. It decides the grey color,
                    // whether lateness and overtime are computed, and the missing-entry note.
                    boolean working = !inactive && plannedStartText != null && !plannedStartText.equals("izin");
                    // An active day with start "izin" shows "İzin", and an active day with times
                    // shows "start – end". Any other day shows "Mesai yok" for non-assigned
                    // entries and "—" when gorevli is true.
                    String dayText = (!inactive && plannedStartText != null) || !isAssigned
                            ? (!inactive && plannedStartText != null
                                    ? (plannedStartText.equals("izin") ? "İzin" : FormHelpers.concat3(plannedStartText, " – ", plannedEndText))
                                    : "Mesai yok")
                            : "—";
                    // A conflict on any day of any assignment turns on the warning at the end; the
                    // flag is not reset during a render.
                    if (conflict != null) {
                        hasConflict = true;
                    }
                    // Same style as createCard but built inline, so both places must change
                    // together to keep the cards alike.
                    LinearLayout cardLayout = new LinearLayout(this);
                    cardLayout.setOrientation(1);
                    GradientDrawable paddedDrawable = AppUtils.createPaddedDrawable(cardLayout, 32, 20, 32, 20);
                    paddedDrawable.setCornerRadius(32.0f);
                    paddedDrawable.setColor(-1);
                    cardLayout.setBackground(paddedDrawable);
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                    cardParams.bottomMargin = 16;
                    cardLayout.setLayoutParams(cardParams);
                    int parseColor = Color.parseColor("#1E293B");
                    int dayColor = working ? Color.parseColor("#1E293B") : Color.parseColor("#9CA3AF");
                    cardLayout.addView(createRow(dayName, dayText, parseColor, dayColor, true));
                    if (conflict != null) {
                        cardLayout.addView(createNoteView("İstenen " + conflict.get("istenen") + ", " + conflict.get("firmaAdi") + " ile çakıştı", Integer.valueOf(this.conflictColor)));
                    }

                    // Pool entries without a numeric "baslangic" are ignored. A missing end stays
                    // null and means the session is still open.
                    ArrayList sessions = new ArrayList();
                    for (Object entryObj : matchedEntries) {
                        Map entry = (Map) entryObj;
                        Object sessionStartValue = entry.get("baslangic");
                        Number sessionStartNumber = sessionStartValue instanceof Number ? (Number) sessionStartValue : null;
                        KeyValue session;
                        if (sessionStartNumber != null) {
                            Long sessionStart = Long.valueOf(sessionStartNumber.longValue());
                            Object sessionEndValue = entry.get("bitis");
                            Number sessionEndNumber = sessionEndValue instanceof Number ? (Number) sessionEndValue : null;
                            Long sessionEnd = sessionEndNumber != null ? Long.valueOf(sessionEndNumber.longValue()) : null;
                            session = new KeyValue(sessionStart, sessionEnd);
                        } else {
                            session = null;
                        }
                        if (session != null) {
                            sessions.add(session);
                        }
                    }
                    ArrayList daySessions = new ArrayList();
                    for (Object sessionObj : sessions) {
                        KeyValue session = (KeyValue) sessionObj;
                        // A session belongs to the day in which its start falls, [dayStart,
                        // dayStart + 86,400,000 ms). A night session that starts before midnight
                        // and ends after it therefore appears only on its first day.
                        if (((Number) session.key).longValue() >= dayStart && ((Number) session.key).longValue() < dayStart + 86400000L) {
                            daySessions.add(sessionObj);
                        }
                    }

                    if (!daySessions.isEmpty()) {
                        Iterator sessionIterator = daySessions.iterator();
                        if (!sessionIterator.hasNext()) {
                            ErrorReporter.throwNoSuchElement();
                            return;
                        }
                        // The earliest start of the day is taken as the entry time.
                        long firstStart = ((Number) ((KeyValue) sessionIterator.next()).key).longValue();
                        while (sessionIterator.hasNext()) {
                            long sessionStart = ((Number) ((KeyValue) sessionIterator.next()).key).longValue();
                            if (firstStart > sessionStart) {
                                firstStart = sessionStart;
                            }
                        }
                        ArrayList sessionEnds = new ArrayList();
                        for (Object sessionObj : daySessions) {
                            Long sessionEnd = (Long) ((KeyValue) sessionObj).value;
                            if (sessionEnd != null) {
                                sessionEnds.add(sessionEnd);
                            }
                        }
                        // The latest end among closed sessions. It is null when every session of
                        // the day is still open, which shows "sürüyor".
                        Long lastEnd = (Long) ListUtils3.maxOrNull(sessionEnds);
                        Long plannedStart;
                        // Days that are not working get neither planned value, so they never show
                        // lateness or overtime.
                        if (working) {
                            plannedStart = parseTimeToMillis(dayStart, plannedStartText);
                        } else {
                            plannedStart = null;
                        }
                        Long plannedEnd;
                        if (working && plannedEndText != null) {
                            plannedEnd = parseTimeToMillis(dayStart, plannedEndText);
                        } else {
                            plannedEnd = null;
                        }
                        // A planned end before the start means the shift runs past midnight.
                        if (plannedEnd != null && plannedStart != null && plannedEnd <= plannedStart) {
                            // Example: "22:00" to "06:00" gives an end 6 h after dayStart, which
                            // is before the 22 h start, so one day is added and the end lands at
                            // 30 h.
                            plannedEnd = plannedEnd + 86400000L;
                        }
                        Long lateMinutes = null;
                        if (plannedStart != null) {
                            // Division truncates toward zero, so a 59-second delay gives 0 and is
                            // not counted. A planned 09:00 with a first entry at 09:07:40 gives
                            // 460,000 / 60,000 = 7 and "−7 dk".
                            long minutes = (firstStart - plannedStart.longValue()) / 60000L;
                            if (minutes > 0L) {
                                lateMinutes = minutes;
                            }
                        }
                        Long overtimeMinutes = null;
                        if (lastEnd != null && plannedEnd != null) {
                            // Leaving follows the same rule: a planned 17:00 and a last exit at
                            // 17:45 give 45 and "+45 dk mesai", drawn in green.
                            long minutes = (lastEnd - plannedEnd) / 60000L;
                            if (minutes > 0L) {
                                overtimeMinutes = minutes;
                            }
                        }
                        int labelColor = Color.parseColor("#374151");
                        String entryText = timeFormat.format(new Date(firstStart)) + (lateMinutes != null ? "  −" + lateMinutes.longValue() + " dk" : "");
                        cardLayout.addView(createRow("Giriş", entryText, labelColor, lateMinutes != null ? Color.parseColor("#DC2626") : labelColor, false));
                        String exitText = lastEnd == null
                                ? "sürüyor"
                                : timeFormat.format(new Date(lastEnd.longValue())) + (overtimeMinutes != null ? "  +" + overtimeMinutes.longValue() + " dk mesai" : "");
                        cardLayout.addView(createRow("Çıkış", exitText, labelColor, overtimeMinutes != null ? Color.parseColor("#16A34A") : labelColor, false));
                    } else if (working && dayStart + 86400000L < now) {
                        cardLayout.addView(createNoteView("Giriş kaydı yok", Integer.valueOf(Color.parseColor("#9CA3AF"))));
                    }

                    // Without offers the day card goes straight into the container; otherwise it
                    // is paired with an offer card in one horizontal row.
                    if (!hasOffers) {
                        LinearLayout linearLayout7 = this.container;
                        if (linearLayout7 == null) {
                            Checks.throwUninitialized("container");
                            throw null;
                        }
                        linearLayout7.addView(cardLayout);
                    } else {
                        LinearLayout linearLayout8 = new LinearLayout(this);
                        linearLayout8.setOrientation(0);
                        LinearLayout.LayoutParams linearLayout8Params = new LinearLayout.LayoutParams(-1, -2);
                        linearLayout8Params.bottomMargin = 16;
                        linearLayout8.setLayoutParams(linearLayout8Params);
                        // Weights of 1.6 to 1.0 give the day card about 62% (1.6 / 2.6) of the
                        // width left after the 12 px margin. The offer card uses match-parent
                        // height, so both cards line up.
                        LinearLayout.LayoutParams cardRowParams = new LinearLayout.LayoutParams(0, -2, 1.6f);
                        cardRowParams.rightMargin = 12;
                        cardLayout.setLayoutParams(cardRowParams);
                        linearLayout8.addView(cardLayout);
                        // Looked up again for each day. Days of this assignment without an offer
                        // still get a grey card showing "—".
                        String offer = findOffer(companyCode, dayName, date);
                        LinearLayout cardLayout2 = new LinearLayout(this);
                        cardLayout2.setOrientation(1);
                        GradientDrawable paddedDrawablev2 = AppUtils.createPaddedDrawable(cardLayout2, 24, 20, 24, 20);
                        paddedDrawablev2.setCornerRadius(32.0f);
                        paddedDrawablev2.setColor(Color.parseColor(offer != null ? "#FEF3C7" : "#F9FAFB"));
                        cardLayout2.setBackground(paddedDrawablev2);
                        cardLayout2.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                        TextView offerLabel = new TextView(this);
                        offerLabel.setText("Teklif");
                        offerLabel.setTextSize(13.0f);
                        offerLabel.setTextColor(Color.parseColor("#92400E"));
                        cardLayout2.addView(offerLabel);
                        TextView offerValue = new TextView(this);
                        offerValue.setText(offer != null ? offer : "—");
                        offerValue.setTextSize(16.0f);
                        offerValue.setTypeface(offerValue.getTypeface(), 1);
                        offerValue.setTextColor(offer != null ? Color.parseColor("#92400E") : Color.parseColor("#9CA3AF"));
                        cardLayout2.addView(offerValue);
                        linearLayout8.addView(cardLayout2);
                        LinearLayout linearLayout9 = this.container;
                        if (linearLayout9 == null) {
                            Checks.throwUninitialized("container");
                            throw null;
                        }
                        linearLayout9.addView(linearLayout8);
                    }
                    dayIndex = nextDayIndex;
                }
            }
        }
        TextView textView3 = this.conflictView;
        if (textView3 == null) {
            Checks.throwUninitialized("txtCakisma");
            throw null;
        }
        textView3.setVisibility(hasConflict ? 0 : 8);
    }

    /**
     * Returns the offered hours for company str on day name str2 and date str3 (yyyy-MM-dd),
     * "İzin" for an offered day off, or null. Entries are tried in list order, and the first one
     * with a usable day wins.
     */
    public final String findOffer(String str, String str2, String str3) {
        Iterator iterator = companyEntries.iterator();
        while (iterator.hasNext()) {
            Map it = (Map) iterator.next();
            Object v = it.get("firmaKodu");
            if (!Checks.areEqual(v != null ? v.toString() : null, str)) {
                continue;
            }
            // Entries without a "veri" map are skipped.
            Object v2 = it.get("veri");
            Map map = v2 instanceof Map ? (Map) v2 : null;
            if (map == null) {
                continue;
            }
            Object v3 = it.get("tur");
            String type = v3 != null ? v3.toString() : null;
            Map map2 = null;
            // "mesaiProgrami" offers apply to every date and are looked up by day name in
            // veri.program.
            if (Checks.areEqual(type, "mesaiProgrami")) {
                Object v4 = map.get("program");
                Map program = v4 instanceof Map ? (Map) v4 : null;
                Object dayValue = program != null ? program.get(str2) : null;
                if (dayValue instanceof Map) {
                    map2 = (Map) dayValue;
                }
            } else if (Checks.areEqual(type, "geciciCalisma") && str3.compareTo(String.valueOf(map.get("bas"))) >= 0
                    && str3.compareTo(String.valueOf(map.get("bit"))) <= 0) {
                // "geciciCalisma" offers apply only when the date lies within veri.bas to
                // veri.bit, compared as strings with both ends included, and their days sit under
                // "gunler". Any other "tur" is ignored.
                Object v5 = map.get("gunler");
                Map days = v5 instanceof Map ? (Map) v5 : null;
                Object dayValue = days != null ? days.get(str2) : null;
                if (dayValue instanceof Map) {
                    map2 = (Map) dayValue;
                }
            }
            if (map2 == null) {
                continue;
            }
            // A day off must be exactly Boolean.TRUE, and it takes precedence over any times on
            // the same day.
            if (Checks.areEqual(map2.get("izin"), Boolean.TRUE)) {
                return "İzin";
            }
            // A day map with neither izin nor a start does not end the search, so later entries
            // can still match.
            Object v6 = map2.get("baslangic");
            if (v6 != null) {
                String start = v6.toString();
                if (start == null) {
                    continue;
                }
                // The result is the start followed by " – " and the "bitis" value added by
                // AppUtils.appendMapValue.
                return AppUtils.appendMapValue(map2, "bitis", AppUtils.newStringBuilder(start, " – "));
            }
        }
        return null;
    }

    /**
     * Two-column row: the label takes the remaining width on the left, and the value is
     * right-aligned (8388613 is Gravity.END). z marks a heading row, where both texts are bold at
     * 16 sp with no top padding; otherwise both are 15 sp with 10 px above.
     */
    public final LinearLayout createRow(String str, String str2, int i, int i2, boolean z) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(0);
        linearLayout.setPadding(0, z ? 0 : 10, 0, 0);
        TextView textView = new TextView(this);
        textView.setText(str);
        textView.setTextSize(z ? 16.0f : 15.0f);
        textView.setTextColor(i);
        if (z) {
            textView.setTypeface(textView.getTypeface(), 1);
        }
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayout.addView(textView);

        TextView textView2 = new TextView(this);
        textView2.setText(str2);
        textView2.setTextSize(z ? 16.0f : 15.0f);
        textView2.setTextColor(i2);
        textView2.setGravity(8388613);
        if (z) {
            textView2.setTypeface(textView2.getTypeface(), 1);
        }
        linearLayout.addView(textView2);
        return linearLayout;
    }

    /**
     * White card with a 32 px corner radius, using padding values 32, 20, 32, 20 passed to
     * AppUtils.createPaddedDrawable. It is full width with wrap-content height and a 16 px bottom
     * margin between cards, and it is returned empty for the caller to fill and add.
     */
    public final LinearLayout createCard() {
        LinearLayout cardLayout = new LinearLayout(this);
        cardLayout.setOrientation(1);
        GradientDrawable paddedDrawable = AppUtils.createPaddedDrawable(cardLayout, 32, 20, 32, 20);
        paddedDrawable.setCornerRadius(32.0f);
        paddedDrawable.setColor(-1);
        cardLayout.setBackground(paddedDrawable);
        LinearLayout.LayoutParams cardLayoutV2Params = new LinearLayout.LayoutParams(-1, -2);
        cardLayoutV2Params.bottomMargin = 16;
        cardLayout.setLayoutParams(cardLayoutV2Params);
        return cardLayout;
    }

    /**
     * Starts two courier requests back to back. Programs come from "mesai_programlarim", with
     * success and failure going to MesaiCallback codes 4 and 5. Sessions come from
     * "mesai_oturumlarim" with "gun" 120, and their completion goes to code 6. Neither request
     * waits for the other.
     */
    public final void loadSchedules() {
        try {
            Task2 task = FormHelpers.createRequest("mesai_programlarim");
            task.addOnSuccessListener(MainExecutor.MAIN, new MesaiCallback(this, (byte) 4));
            task.addOnFailureListener(new MesaiCallback(this, (byte) 5));
            JSONObject request = new JSONObject().put("gun", 120);
            ApiClient2.call("mesai_oturumlarim", request).addOnCompleteListener(new MesaiCallback(this, (byte) 6));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Secondary line of text at 15 sp with 10 px of padding above and below. A null color leaves
     * the theme's default text color.
     */
    public final TextView createNoteView(String str, Integer num) {
        TextView noteView = new TextView(this);
        noteView.setText(str);
        noteView.setTextSize(15.0f);
        noteView.setPadding(0, 10, 0, 10);
        if (num != null) {
            noteView.setTextColor(num.intValue());
        }
        return noteView;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // declared RuntimeException is never returned; it only lets callers write "throw
        // sneakyThrow(...)" so the compiler sees the path end.
        throw (T) thrown;
    }
}

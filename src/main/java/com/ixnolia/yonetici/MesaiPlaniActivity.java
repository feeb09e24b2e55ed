/*
 * Builds and shows a firm's weekly shift plan, lets staff edit it, and sends courier requests.
 * loadData builds the controls and starts refresh, which reads the couriers, side couriers and
 * saved templates from the firm's store. renderPlan then draws one card per day of the chosen week
 * from getDayShifts, followed by the templates and a button per person. The default hours in
 * selectedStart and selectedEnd are shared state: they set the hours of new templates and courier
 * requests and are kept in the "mesai_plani" preferences. Any later write, such as a named
 * template, saved day hours or a sent request, ends by calling refresh again.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActionClickListener2;
import unnamed.ActivityCallback2;
import unnamed.Adapter;
import unnamed.Assignment;
import unnamed.Counter;
import unnamed.DataStore;
import unnamed.KeyUtils;
import unnamed.MainExecutor;
import unnamed.PendingKey;
import unnamed.PlanDay;
import unnamed.Receiver;
import unnamed.ResultHandler2;
import unnamed.RowFormatter;
import unnamed.ScheduleDay;
import unnamed.ShiftItem;
import unnamed.ShiftRotation;
import unnamed.ShiftTemplate;
import unnamed.ValuePair;

/**
 * The weekly shift plan of the firm's couriers and side couriers: who works which hours each day
 * of a week (their mesaiProgrami, or the week of their rotating program), shift templates that put
 * a group on a day at once, the default hours, and a request for couriers sent to the courier
 * management firm. A name opens that person's weekly editor.
 */
public class MesaiPlaniActivity extends BaseActivity {
    // The default hours (minutes of the day) for new templates and requests.
    public int selectedStart;
    public int selectedEnd;
    /**
     * Holds ShiftItem entries in display order; renderPlan, newTemplate and saveDayShifts all walk
     * this list, so a person missing from it is neither shown nor written.
     */
    public ArrayList staffList = new ArrayList();
    /**
     * Keyed by person id; getDayShifts reads each value's entries as that person's day-to-hours
     * program.
     */
    public Map scheduleByStaff = new LinkedHashMap();
    /**
     * Keyed by person id; a person with an entry here takes their hours from the rotation, not
     * from scheduleByStaff.
     */
    public Map rotations = new LinkedHashMap();
    // Only the answers of the latest read are shown.
    public String activeRequestKey;
    private final ArrayList templates = new ArrayList();
    // A template waiting for its name: the people it holds and its name once written.
    private List pendingPeople;
    private final Adapter pendingName = new Adapter();
    /**
     * Weeks after the current one; chooseWeek only ever sets it to a value from 0 to 3.
     */
    private int weekOffset;
    private Button rangeButton;
    private Button weekButton;
    private LinearLayout plan;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Mesai planı";
    }

    @Override
    public String getPanelPath() {
        return "/panel/mesai-plani";
    }

    @Override
    public void loadData() {
        // The defaults 540 and 1080 are minutes of the day, so 540 / 60 gives 09:00 and 1080 / 60
        // gives 18:00.
        SharedPreferences prefs = getSharedPreferences("mesai_plani", 0);
        selectedStart = prefs.getInt("bas", 540);
        selectedEnd = prefs.getInt("bit", 1080);
        LinearLayout page = getContainer();
        rangeButton = createButton("", null, (View.OnClickListener) v -> pickRange());
        weekButton = createButton("", null, (View.OnClickListener) v -> chooseWeek());
        page.addView(createRow(rangeButton, weekButton));
        page.addView(createRow(createButton("Şablon ekle", null, (View.OnClickListener) v -> newTemplate()),
                createButton("Kurye iste", 0xFF047857, (View.OnClickListener) v -> requestCouriers())));
        plan = new LinearLayout(this);
        plan.setOrientation(LinearLayout.VERTICAL);
        page.addView(plan);
        // refreshView must run after rangeButton, weekButton and plan exist. With no staff yet and
        // no activeRequestKey, renderPlan shows "Yükleniyor…" until the reads answer.
        refreshView();
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads again only once the page is built and a first read has started, so a resume before
        // loadData does nothing.
        if (plan != null && activeRequestKey != null) refresh();
    }

    /**
     * Builds a new DataStore handle on each call, rooted at "firmalar/<company id>".
     */
    private DataStore firm() {
        return new DataStore(KeyUtils.pathOf("firmalar/" + getCompanyId()), null);
    }

    // Saves a template that has just got its name, then reads the people, programs and templates again.
    public void refresh() {
        // A template is written only after both steps of newTemplate are done: the people are
        // chosen and the name is given. Its hours are taken from the defaults now, not from when
        // the dialog opened.
        if (pendingPeople != null && pendingName.value != null) {
            LinkedHashMap template = new LinkedHashMap();
            template.put("ad", pendingName.value);
            template.put("kisiler", new ArrayList(pendingPeople));
            template.put("bas", formatMinutes(selectedStart));
            template.put("bit", formatMinutes(selectedEnd));
            // The pending state is cleared before the write starts, so a second refresh during the
            // write can't push the same template twice.
            pendingPeople = null;
            pendingName.value = null;
            firm().child("mesaiSablonlari").push().setValue(template)
                    .addOnSuccessListener(MainExecutor.INSTANCE, r -> refresh());
            // Returns early because the success listener calls refresh again, and that call does
            // the normal reads.
            return;
        }
        // Each call makes a new key from System.nanoTime and stores it in activeRequestKey. Both
        // staff reads get this key together with the same staffByFirm and found maps.
        String key = String.valueOf(System.nanoTime());
        activeRequestKey = key;
        LinkedHashMap staffByFirm = new LinkedHashMap();
        LinkedHashMap found = new LinkedHashMap();
        for (String source : new String[]{"kuryeler", "yanKuryeler"}) {
            firm().child(source).readOnce(new ResultHandler2(staffByFirm, source, this, key, found));
        }
        firm().child("mesaiSablonlari").readOnce(new unnamed.EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                templates.clear();
                for (Assignment t : snapshot.children()) {
                    ArrayList people = new ArrayList();
                    for (Assignment p : t.child("kisiler").children()) people.add(p.asText());
                    templates.add(new ShiftTemplate((String) t.child("ad").getValue(String.class), people,
                            toMinutes((String) t.child("bas").getValue(String.class)), toMinutes((String) t.child("bit").getValue(String.class))));
                }
                renderPlan();
            }

            @Override
            public void handle(unnamed.ApiError error) {
                templates.clear();
                renderPlan();
                showMessage("Şablonlar okunamadı");
            }
        });
    }

    public ScheduleDay parseSchedule(Assignment node) {
        return ScheduleDay.parse(node);
    }

    // The days of the shown week, Monday first.
    private ArrayList week() {
        // The date keeps the current time of day; only the day moves. Setting DAY_OF_WEEK to
        // Monday, with Monday as the first day, lands on this week's Monday, so weekOffset 1 gives
        // next Monday.
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        day.add(Calendar.WEEK_OF_YEAR, weekOffset);
        ArrayList days = new ArrayList();
        // One PlanDay per entry of CalisanlarActivity.DAYS, on consecutive dates.
        for (Object name : CalisanlarActivity.DAYS) {
            days.add(new PlanDay((String) name, day.getTimeInMillis()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private long weekStart() {
        // Builds the whole week again on each call; getDayShifts calls it once per person.
        return ((PlanDay) week().get(0)).date;
    }

    // The hours of each person on the day of the shown week: their rotation's week, else their program.
    public Map getDayShifts(String day) {
        LinkedHashMap shifts = new LinkedHashMap();
        for (Object item : staffList) {
            ShiftItem person = (ShiftItem) item;
            ShiftRotation rotation = (ShiftRotation) rotations.get(person.id);
            ScheduleDay schedule = (ScheduleDay) scheduleByStaff.get(person.id);
            // A rotation wins over the fixed program. For example, a person with a rotation and a
            // program gets rotation.weekAt(Monday of the shown week). A person with neither, or
            // whose program has no entry for the day, is left out of the map.
            Map program = rotation != null ? rotation.weekAt(weekStart()) : schedule != null ? schedule.entries : null;
            Object hours = program == null ? null : program.get(day);
            if (hours != null) shifts.put(person.id, hours);
        }
        return shifts;
    }

    // Writes the day's hours of the people in shifts to their programs.
    public void saveDayShifts(String day, Map shifts) {
        LinkedHashMap writes = new LinkedHashMap();
        for (Object item : staffList) {
            ShiftItem person = (ShiftItem) item;
            ValuePair hours = (ValuePair) shifts.get(person.id);
            // People absent from shifts are skipped, so their stored hours for that day stay as
            // they were.
            if (hours == null) continue;
            // Writes go to mesaiProgrami, for example
            // "firmalar/<company>/kuryeler/<id>/mesaiProgrami/<day>/baslangic". Because
            // getDayShifts prefers a rotation, the plan keeps showing rotation hours for rotating
            // people.
            String path = "firmalar/" + getCompanyId() + "/" + person.source + "/" + person.id + "/mesaiProgrami/" + day;
            writes.put(path + "/baslangic", hours.first);
            writes.put(path + "/bitis", hours.second);
        }
        // All paths are collected into one updateChildren call at the root, so the whole day is
        // sent as a single update.
        new DataStore(KeyUtils.ROOT, null).updateChildren(writes)
                .addOnSuccessListener(MainExecutor.INSTANCE, r -> {
                    showMessage(day + " kaydedildi");
                    refresh();
                })
                .addOnFailureListener(MainExecutor.INSTANCE, e -> showMessage(errorText(e)));
    }

    public void refreshView() {
        rangeButton.setText("Saatler: " + formatMinutes(selectedStart) + "–" + formatMinutes(selectedEnd));
        // 0 shows "Bu hafta", 1 shows "Gelecek hafta", and 2 shows "2 hafta sonra".
        weekButton.setText(weekOffset == 0 ? "Bu hafta" : weekOffset == 1 ? "Gelecek hafta" : weekOffset + " hafta sonra");
        renderPlan();
    }

    public void refreshPlan() {
        refreshView();
    }

    public void renderPlan() {
        // The whole plan is rebuilt on every call; nothing is updated in place.
        plan.removeAllViews();
        if (staffList.isEmpty()) {
            // Before the first refresh activeRequestKey is null, so an empty list means "loading";
            // after that it means the firm has no couriers.
            plan.addView(createNote(0xFF6B7280, activeRequestKey == null ? "Yükleniyor…" : "Kuryeniz yok."));
            return;
        }
        SimpleDateFormat date = new SimpleDateFormat("dd.MM", LOCALE);
        RowFormatter shortDay = new RowFormatter((byte) 10);
        Map names = new LinkedHashMap();
        // Maps ids to display names for the day lines and for template members.
        for (Object item : staffList) names.put(((ShiftItem) item).id, ((ShiftItem) item).name);
        for (Object item : week()) {
            PlanDay day = (PlanDay) item;
            LinearLayout card = createCard(0xFFFFFFFF, 0xFFE5E7EB);
            card.addView(createLabel(shortDay.apply2(day.key) + " " + date.format(day.date) + " · " + day.key, 15.0f, 0xFF111827, true));
            Map shifts = getDayShifts(day.key);
            if (shifts.isEmpty()) card.addView(createNote(0xFF9CA3AF, "Kimse yazılı değil"));
            for (Object entry : shifts.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                ValuePair hours = (ValuePair) e.getValue();
                boolean rotating = rotations.containsKey(e.getKey());
                // The hours are printed as stored; "(dönüşümlü)" marks a person whose hours come
                // from a rotation.
                card.addView(createLabel(names.get(e.getKey()) + "  " + hours.first + "–" + hours.second + (rotating ? " (dönüşümlü)" : ""), 13.0f, 0xFF374151, false));
            }
            plan.addView(card);
        }
        if (!templates.isEmpty()) plan.addView(createHeader(0xFF374151, "Şablonlar"));
        for (Object item : templates) {
            ShiftTemplate template = (ShiftTemplate) item;
            ArrayList people = new ArrayList();
            // An id that matches no current person is shown as the raw id, so templates still list
            // people who have left staffList.
            for (Object id : template.names) people.add(names.containsKey(id) ? names.get(id) : id);
            plan.addView(createRow(createLabel(template.name + " · " + formatMinutes(template.start) + "–" + formatMinutes(template.end)
                    + "\n" + String.join(", ", people), 13.0f, 0xFF374151, false), createButton("Güne uygula", null, (View.OnClickListener) v -> applyTemplate(template))));
        }
        plan.addView(createHeader(0xFF374151, "Kişiler"));
        for (Object item : staffList) {
            ShiftItem person = (ShiftItem) item;
            // Side couriers get a "(yan firma)" suffix. The weekly editor is given the company id,
            // the person's id, name and source as extras.
            plan.addView(createButton(person.name + (person.source.equals("yanKuryeler") ? " (yan firma)" : ""), null,
                    (View.OnClickListener) v -> startActivity(new Intent(this, HaftalikMesaiActivity.class).putExtra("firmaKodu", getCompanyId())
                            .putExtra("kuryeTel", person.id).putExtra("kuryeAd", person.name).putExtra("kaynak", person.source))));
        }
    }

    private void applyTemplate(ShiftTemplate template) {
        ArrayList days = week();
        ArrayList labels = new ArrayList();
        for (Object day : days) labels.add(((PlanDay) day).key);
        // The list offers the day keys of the shown week, in order, so the chosen index lines up
        // with days.
        new AlertDialog.Builder(this).setTitle(template.name + " hangi güne?")
                .setItems((CharSequence[]) labels.toArray(new String[0]), new ActionClickListener2(days, this, template, (byte) 17)).show();
    }

    private void chooseWeek() {
        // The options map one to one onto offsets 0, 1, 2 and 3.
        Receiver receiver = value -> weekOffset = (Integer) value;
        new AlertDialog.Builder(this).setItems(new String[]{"Bu hafta", "Gelecek hafta", "2 hafta sonra", "3 hafta sonra"},
                new ActionClickListener2(receiver, List.of(0, 1, 2, 3), this, (byte) 18)).show();
    }

    // The default hours: a start and an end, then saved.
    private void pickRange() {
        // Counter holders let the nested picker callbacks share both values. The end picker opens
        // only after a start is set, so cancelling the first picker changes nothing.
        Counter start = new Counter();
        Counter end = new Counter();
        new TimePickerDialog(this, (p, h, m) -> {
            // Converts to minutes of the day; for example, 08:30 gives 8 * 60 + 30 = 510.
            start.value = h * 60 + m;
            new TimePickerDialog(this, (p2, h2, m2) -> {
                end.value = h2 * 60 + m2;
                // Both values are stored together, and only after the end time is also chosen.
                getSharedPreferences("mesai_plani", 0).edit().putInt("bas", start.value).putInt("bit", end.value).apply();
                new PendingKey(this, start, end, (byte) 26).apply2(null);
            }, selectedEnd / 60, selectedEnd % 60, true).show();
        }, selectedStart / 60, selectedStart % 60, true).show();
    }

    // A template: the people it puts on shift (with the default hours), then its name.
    private void newTemplate() {
        // With no staff loaded, the button does nothing.
        if (staffList.isEmpty()) return;
        String[] labels = new String[staffList.size()];
        boolean[] checked = new boolean[labels.length];
        for (int i = 0; i < labels.length; i++) labels[i] = ((ShiftItem) staffList.get(i)).name;
        new AlertDialog.Builder(this).setTitle("Şablondaki kişiler (" + formatMinutes(selectedStart) + "–" + formatMinutes(selectedEnd) + ")")
                .setMultiChoiceItems(labels, checked, (d, which, on) -> checked[which] = on)
                .setPositiveButton("İleri", (d, w) -> {
                    ArrayList people = new ArrayList();
                    for (int i = 0; i < checked.length; i++) if (checked[i]) people.add(((ShiftItem) staffList.get(i)).id);
                    // If nobody is ticked, the flow stops and no name is asked for.
                    if (people.isEmpty()) return;
                    pendingPeople = people;
                    // The typed name lands in pendingName; refresh then sees both pendingPeople
                    // and the name and saves the template.
                    showInputDialog(this, "Şablon adı", "ör. Akşam ekibi", null, "Kaydet", new ActivityCallback2(pendingName, this, (byte) 17), 0);
                }).setNegativeButton("Vazgeç", null).show();
    }

    // Couriers asked of the courier management firm for a day and the default hours.
    private void requestCouriers() {
        EditText count = new EditText(this);
        count.setHint("Kaç kurye");
        count.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        ArrayList days = week();
        String[] labels = new String[days.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((PlanDay) days.get(i)).key;
        // Starts at 0 to match the item preselected in setSingleChoiceItems, so sending without a
        // tap requests the first day.
        int[] chosen = {0};
        new AlertDialog.Builder(this).setTitle("Kurye iste (" + formatMinutes(selectedStart) + "–" + formatMinutes(selectedEnd) + ")")
                .setSingleChoiceItems(labels, 0, (d, which) -> chosen[0] = which).setView(count)
                .setPositiveButton("Gönder", (d, w) -> {
                    try {
                        PlanDay day = (PlanDay) days.get(chosen[0]);
                        // The date uses Locale.US, so the digits stay ASCII "yyyy-MM-dd" whatever
                        // the device locale.
                        JSONObject body = new JSONObject().put("f", getCompanyId())
                                .put("gun", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.date))
                                .put("bas", formatMinutes(selectedStart)).put("bit", formatMinutes(selectedEnd))
                                .put("adet", Math.max(1, (int) toDouble(count.getText().toString())));
                        callFunction("kurye_talebi_gonder", body, new ActivityCallback2((unnamed.Task) () -> {
                            refresh();
                            return null;
                        }, this, (byte) 18));
                    } catch (JSONException e) {
                        showMessage(e.getMessage());
                    }
                }).setNegativeButton("Vazgeç", null).show();
    }

    public static String formatMinutes(int minutes) {
        // Clamps to 0–1439 before formatting: 1500 gives "23:59", -5 gives "00:00", and 545 gives
        // "09:05".
        int m = Math.max(0, Math.min(minutes, 24 * 60 - 1));
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }

    public static int toMinutes(String time) {
        // Accepts only "H:MM" or "HH:MM"; null or any other shape, such as "09:30:00", gives 0.
        // Ranges aren't checked, so "25:00" gives 1500, and "9:30" gives 570.
        if (time == null || !time.matches("\\d{1,2}:\\d{2}")) return 0;
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    // Hours "HH:mm"–"HH:mm" as minutes of the day.
    public static ValuePair toMinutes(ValuePair hours) {
        // Both sides must be Strings, because they are cast before parsing.
        return new ValuePair(toMinutes((String) hours.first), toMinutes((String) hours.second));
    }
}

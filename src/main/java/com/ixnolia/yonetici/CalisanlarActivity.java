/*
 * Lists the firm's employees as cards and edits them through dialogs. loadData builds the page
 * once, with the add button, the checkbox for employees who have left and the list container, and
 * then calls refresh. refresh asks calisanlarim for the employees and the type-to-section map, and
 * refreshList redraws the cards from them. The employees list, the selected type map and
 * filterEnabled are shared state that refreshList reads, so loadData must create the list before
 * any refresh answer arrives. callAction and postAction run a named function and then call refresh
 * again.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionFunction;
import unnamed.Adapter;
import unnamed.CalisanlarClickListener;
import unnamed.DispatchingClickListener;
import unnamed.MultiActionClickListener;
import unnamed.MultiActionClickListener2;
import unnamed.PendingKey;
import unnamed.ShiftToggleTask;
import unnamed.TaggedCheckedListener;
import unnamed.KeyValue;

/**
 * The firm's staff (calisanlarim): who is on shift, start or end an employee's shift
 * (calisan_mesai), add or edit an employee with type, section, work mode, start and insurance
 * dates and the weekly program (calisan_kaydet, calisan_turu_ayarla for a new type), mark one as
 * having left or take that back (calisan_ayrilma).
 */
public class CalisanlarActivity extends BaseActivity {
    /**
     * Monday-first order. edit walks this list, so the weekly program rows appear in this order,
     * and program entries are looked up by these exact names.
     */
    public static final List DAYS = List.of("Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar");
    // Work modes of an employee ("calisma").
    public static final List WORK_MODES = List.of("sigortali", "esnaf");
    // The sections a type of employee works in, with their names.
    public static final Map sectionNames = new LinkedHashMap(Map.of("salon", "Salon", "mutfak", "Mutfak"));

    /**
     * nameMap and roleLabels refer to the same map object as sectionNames, not to copies, so a
     * change made through one shows through all three.
     */
    public final Map nameMap = sectionNames;
    public final Map roleLabels = sectionNames;
    /**
     * The same pattern both parses the date a picker starts from and formats the date picked, so
     * stored dates round-trip in yyyy-MM-dd form.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", LOCALE);
    // Also list the employees who have left.
    public boolean filterEnabled;
    // Types of employee and their section (tur -> bolum).
    public Map selected = new LinkedHashMap();
    /**
     * Replaced as a whole on each refresh answer, and empty until the first answer arrives.
     */
    private ArrayList employees = new ArrayList();
    /**
     * Created in loadData. refreshList writes into it, so refreshList must not run before
     * loadData.
     */
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Çalışanlar";
    }

    @Override
    public String getPanelPath() {
        return "/panel/calisanlar";
    }

    @Override
    public String getTypeKey() {
        return "calisanlar";
    }

    @Override
    public void loadData() {
        LinearLayout page = getContainer();
        // A null employee makes edit open an empty "Yeni çalışan" form.
        page.addView(createButton("Çalışan ekle", 0xFF047857, (View.OnClickListener) v -> edit(null)));
        CheckBox left = new CheckBox(this);
        left.setText("Ayrılanları da göster");
        // Changes to the checkbox go to a listener that is given this activity. refreshList hides
        // employees who have left while filterEnabled is false.
        left.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 2));
        page.addView(left);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        refresh();
    }

    // Reads the staff and the types again.
    public void refresh() {
        try {
            // The request body is {"f": companyId}. An answer that is not a map is treated as an
            // empty map. The type map is replaced only when the answer holds a map under "turler",
            // so otherwise the previous types stay.
            callFunction("calisanlarim", new JSONObject().put("f", getCompanyId()), result -> {
                Map answer = result instanceof Map ? (Map) result : new LinkedHashMap();
                employees = toMapList(answer.get("calisanlar"));
                if (answer.get("turler") instanceof Map) selected = (Map) answer.get("turler");
                refreshList();
                return null;
            });
        } catch (JSONException e) {
            // Only the put can throw here. Its message is shown and nothing is reloaded.
            showMessage(e.getMessage());
        }
    }

    /**
     * Clears the list and rebuilds it. If no card is added, a note is shown; for example, with
     * three employees who have all left and filterEnabled false, shown stays 0 and the note
     * appears.
     */
    public void refreshList() {
        list.removeAllViews();
        int shown = 0;
        for (Object item : employees) {
            Map e = (Map) item;
            // Only a Boolean true counts as having left. A missing value leaves the employee in
            // the active list.
            boolean gone = Boolean.TRUE.equals(e.get("ayrildi"));
            if (gone && !filterEnabled) continue;
            shown++;
            list.addView(row(e, gone));
        }
        if (shown == 0) list.addView(createNote(0xFF6B7280, "Henüz çalışan yok."));
    }

    private View row(Map e, boolean gone) {
        LinearLayout card = createCard(gone ? 0xFFF3F4F6 : 0xFFFFFFFF, 0xFFE5E7EB);
        String tur = asText(e.get("tur"));
        // Resolves the section in two steps, type to section key through selected and then key to
        // display name through sectionNames. For example, a type mapped to "mutfak" shows
        // "Mutfak". An unknown type or key gives null, and that part of the line is left out.
        String section = tur == null ? null : (String) sectionNames.get(selected.get(tur));
        card.addView(createLabel(e.get("adSoyad") + (gone ? "  (ayrıldı " + e.get("ayrilmaTarihi") + ")" : ""), 16.0f, 0xFF111827, true));
        card.addView(createLabel(e.get("telefon") + (tur != null ? " · " + tur : "") + (section != null ? " · " + section : ""), 13.0f, 0xFF6B7280, false));
        long id = (long) toDouble(e.get("id"));
        if (!gone) {
            boolean on = Boolean.TRUE.equals(e.get("vardiyada"));
            card.addView(createNote(on ? 0xFF047857 : 0xFF6B7280, on ? "Vardiyada · " + formatTime(e.get("vardiyaBaslangic")) : "Vardiyada değil"));
            // The shift task gets the employee id and a flag that depends on whether the employee
            // is currently on shift. "Ayrıldı" first asks for confirmation, and only its "Tarih
            // seç" button reaches the listener that holds the employee.
            card.addView(createRow(
                    createButton(on ? "Vardiyayı bitir" : "Vardiya başlat", on ? 0xFFB91C1C : 0xFF047857, new ShiftToggleTask(this, id, on ? (byte) 0 : (byte) 1)),
                    createButton("Düzenle", null, (View.OnClickListener) v -> edit(e)),
                    createButton("Ayrıldı", null, (View.OnClickListener) v -> new AlertDialog.Builder(this)
                            .setMessage(e.get("adSoyad") + " işten ayrıldı mı?")
                            .setPositiveButton("Tarih seç", new CalisanlarClickListener(this, e, (byte) 0))
                            .setNegativeButton("Vazgeç", null).show())));
        } else {
            // An employee who has left gets only the undo button, with no shift or edit controls.
            card.addView(createButton("Ayrılmayı geri al", null, new CalisanlarClickListener(this, e, (byte) 1)));
        }
        return card;
    }

    // The add (employee null) or edit dialog.
    private void edit(Map employee) {
        // Works on a JSONObject built from the employee map, so values the form puts into worker
        // go there and not into the map in the list.
        JSONObject worker = employee == null ? new JSONObject() : new JSONObject(employee);
        // Fields the list answers empty are left out, not shown as "null".
        for (java.util.Iterator<String> k = worker.keys(); k.hasNext(); ) if (worker.isNull(k.next())) k.remove();
        // A snapshot of the known type names in map order. A type outside this list is treated as
        // new and needs a section.
        ArrayList types = new ArrayList(selected.keySet());
        Adapter section = new Adapter();
        section.value = "salon";
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        EditText name = field(form, "Ad soyad", worker.optString("adSoyad"), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        EditText phone = field(form, "Telefon", worker.optString("telefon"), InputType.TYPE_CLASS_PHONE);
        String tur = worker.optString("tur");
        Button typeButton = createButton("Tür: " + (tur.isEmpty() ? "seçin" : tur), null, (Object) null);
        Button sectionButton = createButton("Bölüm: " + sectionNames.get(section.value), null, (Object) null);
        // The section button is visible only when a type is set and that type is not already
        // known.
        sectionButton.setVisibility(tur.isEmpty() || types.contains(tur) ? View.GONE : View.VISIBLE);
        sectionButton.setOnClickListener(new DispatchingClickListener(this, sectionButton, section, (byte) 0));
        form.addView(typeButton);
        form.addView(sectionButton);
        Button modeButton = createButton("", null, (Object) null);
        Button insuranceButton = createButton("", null, (Object) null);
        modeButton.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(new String[]{"Sigortalı", "Esnaf"}, new MultiActionClickListener(worker, WORK_MODES, modeButton, insuranceButton, (byte) 4)).show());
        insuranceButton.setOnClickListener(v -> showDatePicker(new PendingKey(worker, modeButton, insuranceButton, (byte) 5), worker.optString("sigortaBaslangic")));
        // Sets the starting labels for the work mode and insurance date, and hides the insurance
        // button unless the mode is "sigortali".
        bindSigorta(modeButton, worker, insuranceButton);
        form.addView(modeButton);
        form.addView(insuranceButton);
        Button startButton = createButton("İşe başlama: " + (worker.optString("iseBaslama").isEmpty() ? "seçin" : worker.optString("iseBaslama")), null, (Object) null);
        startButton.setOnClickListener(new DispatchingClickListener(this, worker, startButton, (byte) 1));
        form.addView(startButton);
        form.addView(createHeader(0xFF374151, "Haftalık program"));
        // Maps each working day to a KeyValue of start and end time. A day with no entry means the
        // employee does not work that day. The map is filled from the "bas" and "bit" fields of
        // the stored program.
        LinkedHashMap schedule = new LinkedHashMap();
        JSONObject program = worker.optJSONObject("program");
        for (Object day : DAYS) {
            JSONObject d = program == null ? null : program.optJSONObject((String) day);
            if (d != null) schedule.put(day, new KeyValue(d.optString("bas"), d.optString("bit")));
            addDayRow(form, (String) day, schedule);
        }
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        scroll.addView(form);
        // Kaydet is given a null listener here and is replaced in the show listener, so pressing
        // it does not close the dialog on its own; the save listener decides when it closes.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(employee == null ? "Yeni çalışan" : "Çalışanı düzenle")
                .setView(scroll).setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
        typeButton.setOnClickListener(new MultiActionClickListener2(this, types, worker, typeButton, sectionButton, section, (byte) 0));
        MultiActionClickListener2 save = new MultiActionClickListener2(section, dialog, this, types, schedule, worker);
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Drops the old program from worker and writes the trimmed name and the phone with its
            // non-digits removed, so "0532 123 45 67" becomes "05321234567". The save listener
            // then receives schedule separately.
            worker.remove("program");
            try {
                worker.put("adSoyad", name.getText().toString().trim()).put("telefon", phone.getText().toString().replaceAll("\\D", ""));
            } catch (JSONException e) {
                // A put with a string key and a string value is not expected to throw, so the
                // checked exception is rethrown as an unchecked one.
                throw new IllegalStateException(e);
            }
            save.onClick(v);
        }));
        dialog.show();
    }

    private EditText field(LinearLayout form, String hint, String value, int type) {
        EditText text = new EditText(this);
        text.setHint(hint);
        text.setInputType(type);
        text.setText(value);
        form.addView(text);
        return text;
    }

    // A day of the weekly program: its hours, to pick or to clear.
    public void addDayRow(LinearLayout form, String day, LinkedHashMap schedule) {
        Button hours = createButton("", null, (Object) null);
        // Redraws the button label from schedule. It runs once now and again after each change.
        Runnable show = () -> {
            KeyValue h = (KeyValue) schedule.get(day);
            hours.setText(day + ": " + (h == null ? "çalışmıyor" : h.key + " – " + h.value));
        };
        show.run();
        hours.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(day)
                .setItems(new String[]{"Saat seç", "Çalışmıyor"}, (d, which) -> {
                    if (which == 1) {
                        schedule.remove(day);
                        show.run();
                        return;
                    }
                    // Picks the start time first, with a default of 09:00, and then the end time,
                    // with a default of 18:00, both on a 24-hour clock. Each time is formatted as
                    // %02d:%02d, so 9 and 5 become "09:05".
                    new TimePickerDialog(this, (p, h1, m1) -> new TimePickerDialog(this, (p2, h2, m2) -> {
                        schedule.put(day, new KeyValue(String.format(LOCALE, "%02d:%02d", h1, m1), String.format(LOCALE, "%02d:%02d", h2, m2)));
                        show.run();
                    }, 18, 0, true).show(), 9, 0, true).show();
                }).show());
        form.addView(hours);
    }

    // A date picker starting at the date (yyyy-MM-dd) or today; the callback gets the chosen date.
    public void showDatePicker(ActionFunction callback, String current) {
        Calendar day = Calendar.getInstance();
        try {
            // Falls back to today when current is null, empty or cannot be parsed, because the
            // ParseException is ignored.
            if (current != null && !current.isEmpty()) day.setTime(dateFormat.parse(current));
        } catch (java.text.ParseException ignored) {
        }
        new DatePickerDialog(this, (p, y, m, d) -> {
            Calendar chosen = Calendar.getInstance();
            // The picker gives a zero-based month, which is what Calendar.set expects. Only the
            // date part is formatted and passed to the callback.
            chosen.set(y, m, d);
            callback.apply2(dateFormat.format(chosen.getTime()));
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    // The date the employee left, today unless another is picked; then the confirmation.
    public void confirmWithDate(ActionFunction callback, String today) {
        // Simply opens the date picker at the given date.
        showDatePicker(callback, today);
    }

    public static void callAction(CalisanlarActivity activity, String name, JSONObject body) {
        // Reloads the whole staff list once the function answers.
        activity.callFunction(name, body, result -> {
            activity.refresh();
            return null;
        });
    }

    public static void postAction(CalisanlarActivity activity, String name, JSONObject body) {
        // Passes "Kaydedildi" as the success message to callFunction, then reloads the list.
        activity.callFunction(name, body, "Kaydedildi", result -> {
            activity.refresh();
            return null;
        });
    }

    // The work mode button, and the insurance date button shown for insured work only.
    public static void refreshButtons(Button button, JSONObject worker, Button other) {
        String mode = worker.optString("calisma");
        // An empty or unknown mode shows "seçin" and hides the insurance button.
        button.setText("Çalışma: " + (mode.equals("sigortali") ? "sigortalı" : mode.equals("esnaf") ? "esnaf" : "seçin"));
        other.setVisibility(mode.equals("sigortali") ? View.VISIBLE : View.GONE);
    }

    public static void bindSigorta(Button badge, JSONObject worker, Button button) {
        // Writes the insurance date label first, then updates the work mode label and the
        // insurance button's visibility.
        String date = worker.optString("sigortaBaslangic");
        button.setText("Sigorta başlangıcı: " + (date.isEmpty() ? "seçin" : date));
        refreshButtons(badge, worker, button);
    }
}

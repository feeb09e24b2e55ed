/*
 * Keeps the firm's machines and their breakdown, maintenance and part entries. loadMachines takes
 * the device's record store when it holds data, joining each entry to its machine through
 * "makineId" into a "kayitlar" list; otherwise it calls the server function "makinelerim". Either
 * way, show draws the same list of maps. showMachineForm saves to the device store when the store
 * already has data or there is no company id, and otherwise calls "makine_kaydet"; both paths then
 * run ActionRunnable with the dialog's close task. showEntryForm collects an entry and hands every
 * field to VehicleExpenseAction.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActionRunnable;
import unnamed.ChoiceField;
import unnamed.DialogBuilder;
import unnamed.FormDialog;
import unnamed.InputKind;
import unnamed.KeyValue;
import unnamed.ListFactory;
import unnamed.RecordStore;
import unnamed.SelectedOption;
import unnamed.Task;
import unnamed.VehicleExpenseAction;

/**
 * The firm's machines and equipment: their state, breakdowns, maintenance and parts with their
 * cost and downtime; a cost is also written to accounting as an expense. Machines kept on this
 * device only (before it is paired with the firm) live in the device's record store.
 */
public final class MakinelerActivity extends BaseActivity {

    /**
     * Pairs of stored key and shown label; AraclarActivity.label turns a stored state into its
     * label on the cards.
     */
    public static final List STATES = ListFactory.listOf(new KeyValue[]{new KeyValue("calisiyor", "Çalışıyor"),
            new KeyValue("bakimda", "Bakımda"), new KeyValue("arizali", "Arızalı")});
    public static final List ENTRY_TYPES = ListFactory.listOf(new KeyValue[]{new KeyValue("ariza", "Arıza"),
            new KeyValue("bakim", "Bakım"), new KeyValue("parca", "Parça"), new KeyValue("diger", "Diğer gider")});

    /**
     * Created on first use by getRecordStore.
     */
    private RecordStore recordStore;
    private LinearLayout list;
    /**
     * The list drawn by the last show call.
     */
    private ArrayList machines = new ArrayList();

    @Override
    public String getScreenTitle() {
        String title = getIntent().getStringExtra("baslik");
        return title != null ? title : "Makineler";
    }

    @Override
    public String getPath() {
        return "/panel/makineler";
    }

    @Override
    public String getTypeKey() {
        return "makineler";
    }

    @Override
    public void loadData() {
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(list);
        getContainer().addView(createButton("+ Makine ekle", 0xFF047857, (Runnable) () -> showMachineForm(null)));
        loadMachines();
    }

    /** The store of machines kept on this device; empty while the firm's server keeps them. */
    public final RecordStore getRecordStore() {
        if (recordStore == null) {
            recordStore = new RecordStore(this);
        }
        return recordStore;
    }

    /** Reads the machines again (from the device's store when it holds them) and draws them. */
    public final void loadMachines() {
        RecordStore store = getRecordStore();
        // A non-empty device store takes precedence, and the server is not asked at all.
        if (!store.isEmpty()) {
            JSONObject data = store.data();
            ArrayList local = new ArrayList();
            for (Object machine : RecordStore.machinesOf(data)) {
                Map map = RecordStore.toMap((JSONObject) machine);
                ArrayList entries = new ArrayList();
                for (Object entry : RecordStore.recordsOf(data)) {
                    // optLong gives 0 for a missing id, so an entry with no "makineId" joins only
                    // a machine whose id also reads as 0.
                    if (((JSONObject) entry).optLong("makineId") == ((JSONObject) machine).optLong("id")) {
                        entries.add(RecordStore.toMap((JSONObject) entry));
                    }
                }
                map.put("kayitlar", entries);
                local.add(map);
            }
            show(local);
            return;
        }
        callFunction("makinelerim", new JSONObject(), result -> {
            // Accepts either a map holding "makineler" or the list itself as the result.
            show(toMapList(result instanceof Map ? ((Map) result).get("makineler") : result));
            return null;
        });
    }

    private void show(ArrayList items) {
        machines = items;
        list.removeAllViews();
        // There is no return here; with an empty list, the loop below simply draws nothing.
        if (items.isEmpty()) {
            list.addView(createNote(0xFF6B7280, "Henüz makine yok."));
        }
        for (Object item : items) {
            Map machine = (Map) item;
            String state = toStringOrNull(machine.get("durum"));
            // Red for broken down, amber for in maintenance, and green for every other state,
            // including a missing one.
            int color = "arizali".equals(state) ? 0xFFB91C1C : "bakimda".equals(state) ? 0xFFB45309 : 0xFF047857;
            LinearLayout card = createCard(0xFFFFFFFF, color);
            card.addView(createLabel(machine.get("ad") + " · " + AraclarActivity.label(STATES, state), 15.0f, 0xFF111827, true));
            StringBuilder detail = new StringBuilder();
            String type = toStringOrNull(machine.get("tur"));
            if (type != null) {
                detail.append(type);
            }
            Object lastService = machine.get("sonBakim");
            if (lastService != null) {
                detail.append(detail.length() > 0 ? " · " : "").append("son bakım ").append(lastService);
            }
            ArrayList entries = toMapList(machine.get("kayitlar"));
            double cost = 0.0;
            int downtime = 0;
            for (Object e : entries) {
                cost += toDouble(((Map) e).get("tutar"));
                // Each entry's downtime is truncated to whole minutes before adding. For example,
                // 12.7 adds 12.
                downtime += (int) toDouble(((Map) e).get("durusDk"));
            }
            detail.append(detail.length() > 0 ? " · " : "").append("gider ").append(formatMoney(cost));
            if (downtime > 0) {
                detail.append(" · duruş ").append(downtime).append(" dk");
            }
            card.addView(createLabel(detail.toString(), 13.0f, 0xFF374151, false));
            int shown = 0;
            // Shows at most the last five entries, newest first. For example, with 8 entries,
            // indices 7 down to 3 are drawn.
            for (int i = entries.size() - 1; i >= 0 && shown < 5; i--, shown++) {
                Map entry = (Map) entries.get(i);
                StringBuilder line = new StringBuilder().append(entry.get("tarih")).append(" · ")
                        .append(AraclarActivity.label(ENTRY_TYPES, toStringOrNull(entry.get("tur"))));
                if (entry.get("tutar") != null) {
                    line.append(" · ").append(formatMoney(entry.get("tutar")));
                }
                String note = toStringOrNull(entry.get("aciklama"));
                if (note != null) {
                    line.append(" · ").append(note);
                }
                card.addView(createLabel(line.toString(), 12.0f, 0xFF6B7280, false));
            }
            long id = (long) toDouble(machine.get("id"));
            card.addView(createRow(createButton("Kayıt ekle", null, (Runnable) () -> showEntryForm(id, String.valueOf(machine.get("ad")))),
                    createButton("Düzenle", null, (Runnable) () -> showMachineForm(machine))));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, dp(6), 0, dp(6));
            list.addView(card, params);
        }
    }

    /** A breakdown, maintenance or part entry for the machine. */
    private void showEntryForm(long machineId, String name) {
        FormDialog form = new FormDialog(this);
        ChoiceField type = form.tur("Tür", "bakim", ENTRY_TYPES);
        // The date starts as an empty string and stays that way until the date button sets it.
        SelectedOption date = new SelectedOption((byte) 0, false);
        date.value = "";
        form.addView(AraclarActivity.dateButton(this, "Tarih", date));
        EditText amount = DialogBuilder.addField(form, "Tutar (TL)", "", InputKind.ONDALIK, null, 8);
        EditText service = DialogBuilder.addField(form, "Servis / usta", "", null, null, 12);
        EditText downtime = DialogBuilder.addField(form, "Duruş (dk)", "", InputKind.ONDALIK, null, 8);
        CheckBox repaired = form.addCheckBox("Onarıldı, çalışıyor", true);
        EditText note = DialogBuilder.addField(form, "Açıklama", "", null, null, 12);
        DialogBuilder.show(form, name, "Kaydet", null,
                new VehicleExpenseAction(type, date, amount, service, downtime, repaired, note, this, machineId), 4);
    }

    /** Adds a machine, or changes one. */
    private void showMachineForm(Map machine) {
        FormDialog form = new FormDialog(this);
        EditText name = DialogBuilder.addField(form, "Ad", machine != null ? String.valueOf(machine.get("ad")) : "", null, null, 12);
        EditText type = DialogBuilder.addField(form, "Tür / model", machine != null && machine.get("tur") != null ? String.valueOf(machine.get("tur")) : "", null, null, 12);
        ChoiceField state = form.tur("Durum", machine != null ? toStringOrNull(machine.get("durum")) : "calisiyor", STATES);
        DialogBuilder.show(form, machine == null ? "Makine ekle" : "Makineyi düzenle", "Kaydet", null, input -> {
            // The dialog hands over its close task, which is run only after a successful save.
            Task close = (Task) input;
            String text = name.getText().toString().trim();
            // An empty name returns without closing, so the form stays open.
            if (text.isEmpty()) {
                showMessage("Makinenin adını yazın.");
                return null;
            }
            try {
                JSONObject values = new JSONObject().put("ad", text).put("tur", type.getText().toString().trim())
                        .put("durum", state.getSelected());
                // A new machine sends JSON null as its id, and an edited one sends its id as a
                // long.
                Object id = machine != null ? (Object) (long) toDouble(machine.get("id")) : JSONObject.NULL;
                RecordStore store = getRecordStore();
                // Writes locally when the store already holds machines or the app has no company
                // id; otherwise the server keeps the machine.
                if (!store.isEmpty() || getCompanyId() == null) {
                    saveLocally(store, machine, values);
                    new ActionRunnable(close, this, (byte) 3).execute();
                } else {
                    callFunction("makine_kaydet", new JSONObject().put("id", id).put("makine", values),
                            result -> new ActionRunnable(close, this, (byte) 3).execute());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }, 4);
    }

    private static void saveLocally(RecordStore store, Map machine, JSONObject values) throws JSONException {
        JSONObject data = store.data();
        JSONArray all = data.optJSONArray("makineler");
        if (all == null) {
            all = new JSONArray();
            data.put("makineler", all);
        }
        // Makes sure the entries array exists, so loadMachines can always read records from a
        // saved store.
        if (!data.has("kayitlar")) {
            data.put("kayitlar", new JSONArray());
        }
        JSONObject target = null;
        if (machine != null) {
            for (Object candidate : RecordStore.machinesOf(data)) {
                // Finds the machine being edited by id; if several share the id, the last match is
                // used.
                if (((JSONObject) candidate).optLong("id") == (long) toDouble(machine.get("id"))) {
                    target = (JSONObject) candidate;
                }
            }
        }
        if (target == null) {
            // A new id is one more than the highest existing id, and at least 1. For example, ids
            // 1 and 4 give 5, and an empty store gives 1.
            long next = 1;
            for (Object candidate : RecordStore.machinesOf(data)) {
                next = Math.max(next, ((JSONObject) candidate).optLong("id") + 1);
            }
            target = new JSONObject().put("id", next);
            all.put(target);
        }
        // Copies only name, type and state, so any other fields on the stored machine are kept.
        target.put("ad", values.get("ad")).put("tur", values.get("tur")).put("durum", values.get("durum"));
        store.save(data);
    }
}

/*
 * Turns a vehicle or machine form into a JSON record and saves it, with the branch fixed by the
 * constructor. Branch 0 sends arac_kaydi_ekle through the activity. Branch 1 posts
 * makine_kaydi_ekle when the activity's RecordStore is empty; otherwise it edits that store's data
 * in place by updating the matching machine and building a log entry, and for a positive amount it
 * posts a muhasebe_kaydi expense before handing over the log save.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.MakinelerActivity;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Builds and saves a vehicle record (AraclarActivity) or a machine record
 * (MakinelerActivity) from the entered form fields.
 */
public final class VehicleExpenseAction implements ActionFunction {

    /**
     * 0 selects the vehicle form; every other value takes the machine path.
     */
    public final byte branch;
    public final SelectedOption typeSource;
    public final SelectedOption dateSource;
    public final EditText valueField;
    public final EditText litreField;
    public final EditText amountField;
    public final EditText noteField;
    /**
     * Holds the Adapter in branch 0 and the repaired CheckBox in branch 1; each branch casts it
     * back.
     */
    public final Object target;
    public final BaseActivity activity;
    /**
     * Id of the vehicle or machine the record belongs to, sent as arac or makine and used to find
     * the stored machine.
     */
    public final long recordId;

    public VehicleExpenseAction(SelectedOption typeSource, SelectedOption dateSource, EditText valueField, EditText litreField, EditText amountField, EditText noteField, Adapter target, AraclarActivity activity, long recordId) {
        this.branch = 0;
        this.typeSource = typeSource;
        this.dateSource = dateSource;
        this.valueField = valueField;
        this.litreField = litreField;
        this.amountField = amountField;
        this.noteField = noteField;
        this.target = target;
        this.activity = activity;
        this.recordId = recordId;
    }

    /**
     * Branch 1: the same field slots carry different data here, since valueField is read as the
     * amount, litreField as the service and amountField as the downtime minutes.
     */
    public VehicleExpenseAction(
            SelectedOption typeSource,
            SelectedOption dateSource,
            EditText valueField,
            EditText litreField,
            EditText amountField,
            CheckBox repaired,
            EditText noteField,
            MakinelerActivity activity,
            long recordId) {
        this.branch = 1;
        this.typeSource = typeSource;
        this.dateSource = dateSource;
        this.valueField = valueField;
        this.litreField = litreField;
        this.amountField = amountField;
        this.target = repaired;
        this.noteField = noteField;
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public final Object apply2(Object input) {
        try {
            switch (this.branch) {
                case 0: {
                    SelectedOption typeSource = this.typeSource;
                    SelectedOption dateSource = this.dateSource;
                    EditText valueField = this.valueField;
                    EditText litreField = this.litreField;
                    EditText amountField = this.amountField;
                    EditText noteField = this.noteField;
                    Adapter target = (Adapter) this.target;
                    AraclarActivity activity = (AraclarActivity) this.activity;
                    Task task = (Task) input;
                    String recordType = typeSource.text();
                    JSONObject record = AppUtils.jsonStringPair("", recordType);
                    String date = (String) (dateSource.value);
                    // When no date was picked, today's date from NumberParser2 is used.
                    if (date.length() == 0) {
                        date = NumberParser2.today();
                    }
                    JSONObject withDate = record.put("tarih", date);
                    // Litre is read only for the yakit type, with decimal commas turned into dots,
                    // so 12,5 is stored as 12.5.
                    JSONObject withLitre = FormHelpers.putText(valueField, withDate, "").put("litre", Checks.isEqual(recordType, "yakit") ? StringReplacer.replace(litreField.getText().toString(), ",", ".") : "");
                    JSONObject withAmount = withLitre.put("tutar", !Checks.isEqual(recordType, "") ? StringReplacer.replace(amountField.getText().toString(), ",", ".") : "");
                    JSONObject withNote = FormHelpers.putText(noteField, withAmount, "aciklama");
                    String label = (String) (target.value);
                    JSONObject details = withNote.put("", label != null ? label : "");
                    JSONObject payload = new JSONObject();
                    long recordId = this.recordId;
                    // The vehicle id and the built details travel together in one request object.
                    JSONObject request = payload.put("arac", recordId).put("", details);
                    // ImageUploader, given the task, amount field, type, activity and vehicle id,
                    // is the callback passed to sendAction.
                    activity.sendAction("arac_kaydi_ekle", request, new ImageUploader(task, amountField, recordType, activity, recordId, (byte) 0));
                    return UnitValue.INSTANCE;
                }
                default: {
                    UnitValue unit = UnitValue.INSTANCE;
                    SelectedOption typeSource = this.typeSource;
                    SelectedOption dateSource = this.dateSource;
                    EditText valueField = this.valueField;
                    EditText litreField = this.litreField;
                    EditText amountField = this.amountField;
                    EditText noteField = this.noteField;
                    CheckBox repaired = (CheckBox) this.target;
                    MakinelerActivity activity = (MakinelerActivity) this.activity;
                    Task task = (Task) input;
                    String recordType = typeSource.text();
                    JSONObject record = AppUtils.jsonStringPair("", recordType);
                    String date = (String) (dateSource.value);
                    if (date.length() == 0) {
                        date = NumberParser2.today();
                    }
                    JSONObject withDate = record.put("tarih", date);
                    // Here valueField feeds tutar with commas turned into dots, and litreField's
                    // text goes under servis.
                    JSONObject withService = FormHelpers.putText(litreField, withDate.put("tutar", StringReplacer.replace(valueField.getText().toString(), ",", ".")), "servis");
                    // amountField's text is stored as durusDk and the CheckBox state as onarildi.
                    JSONObject withRepaired = FormHelpers.putText(amountField, withService, "durusDk").put("onarildi", repaired.isChecked());
                    JSONObject entry = FormHelpers.putText(noteField, withRepaired, "aciklama");
                    RecordStore store = activity.getRecordStore();
                    long recordId = this.recordId;
                    // One ClosePresenter serves as the completion step for both the posted request
                    // and the local save.
                    ClosePresenter onSaved = new ClosePresenter(task, valueField, activity, recordType, recordId);
                    if (store.isEmpty()) {
                        JSONObject request = new JSONObject().put("makine", recordId).put("", entry);
                        store.post("makine_kaydi_ekle", request, new ActionDispatcher(onSaved, (byte) 19));
                        return unit;
                    } else {
                        // Local mode: update the stored machine and append the log entry directly.
                        JSONObject data = store.data();
                        ArrayList machines = RecordStore.machinesOf(data);
                        JSONObject machine = null;
                        // Linear search; the first stored machine whose id equals recordId is
                        // used.
                        for (int index = 0; index < machines.size(); index++) {
                            JSONObject candidate = (JSONObject) machines.get(index);
                            if (candidate.optLong("") == recordId) {
                                machine = candidate;
                                break;
                            }
                        }
                        if (machine == null) {
                            // Without a matching machine nothing is written and only a toast is
                            // shown.
                            Toast.makeText(activity, "Makine bulunamad\u0131.", Toast.LENGTH_LONG).show();
                            return unit;
                        } else {
                            String kind = entry.optString("");
                            String amountText = entry.optString("tutar");
                            String normalizedAmount = StringReplacer.replace(amountText, ",", ".");
                            // amount stays null when the text cannot be parsed, which later skips
                            // both the tutar field and the expense post.
                            Double amount = DoubleParser.parseDouble(normalizedAmount);
                            String entryDate = entry.optString("tarih");
                            if (StringUtils.isEmpty(entryDate)) {
                                // An empty date falls back to the current day formatted with
                                // RecordStore.dateFormat.
                                entryDate = RecordStore.dateFormat.format(new Date());
                            }
                            JSONObject log = new JSONObject().put("", RecordStore.keyOf(data)).put("makineId", recordId).put("", kind).put("tarih", entryDate);
                            if (amount != null) {
                                log.put("tutar", amount.doubleValue());
                            }
                            String serviceText = entry.optString("servis");
                            // Service text is normalized and cut to 60 characters; an empty result
                            // leaves servis out of the log.
                            String service = StringUtils.truncate(60, StringUtils.normalize(serviceText).toString());
                            if (service.length() <= 0) {
                                service = null;
                            }
                            if (service != null) {
                                log.put("servis", service);
                            }
                            String downtimeText = entry.optString("durusDk");
                            // Downtime is kept as an int only when it parses; for example, 45
                            // gives durusDk 45.
                            Number downtime = NumberParser.parse(downtimeText);
                            if (downtime != null) {
                                log.put("durusDk", downtime.intValue());
                            }
                            String noteText = entry.optString("aciklama");
                            // The note follows the same rule with a 200-character cap.
                            String note = StringUtils.truncate(200, StringUtils.normalize(noteText).toString());
                            if (note.length() <= 0) {
                                note = null;
                            }
                            if (note != null) {
                                log.put("aciklama", note);
                            }
                            // A maintenance entry records its date as sonBakim and moves a machine
                            // from bakimda or arizali back to calisiyor; other statuses are kept.
                            if (Checks.isEqual(kind, "bakim")) {
                                machine.put("sonBakim", entryDate);
                                if (CollectionsHelper.listOf(new String[]{"bakimda", "arizali"}).contains(machine.optString("durum"))) {
                                    machine.put("durum", "calisiyor");
                                }
                            }
                            if (Checks.isEqual(kind, "ariza")) {
                                // A fault entry sets the status from the repaired box: unchecked
                                // gives arizali, checked gives calisiyor.
                                machine.put("durum", !entry.optBoolean("onarildi") ? "arizali" : "calisiyor");
                            }
                            // saveLog is built once and is either dispatched at once or handed to
                            // the expense post's callback below.
                            ActionTask saveLog = new ActionTask(data, log, store, onSaved, (byte) 17);
                            // Null, zero, negative and NaN amounts all fail the > 0 test and skip
                            // the expense; an amount of 0, for example, leads straight to the log
                            // save.
                            if (amount == null || !(amount.doubleValue() > 0.0)) {
                                saveLog.dispatch();
                                return unit;
                            } else {
                                String category;
                                if (kind != null) {
                                    // The hash code only narrows the case and equals decides; any
                                    // other kind, a hash match with different text, or a null kind
                                    // maps to Makine gideri.
                                    switch (kind.hashCode()) {
                                        case 93082495: {
                                            if (kind.equals("ariza")) {
                                                category = "Makine ar\u0131za";
                                                break;
                                            } else {
                                                category = "Makine gideri";
                                                break;
                                            }
                                        }
                                        case 93500976: {
                                            if (kind.equals("bakim")) {
                                                category = "Makine bak\u0131m";
                                                break;
                                            } else {
                                                category = "Makine gideri";
                                                break;
                                            }
                                        }
                                        case 106436799: {
                                            if (kind.equals("parca")) {
                                                category = "Makine par\u00e7a";
                                                break;
                                            } else {
                                                category = "Makine gideri";
                                                break;
                                            }
                                        }
                                        default: {
                                            category = "Makine gideri";
                                        }
                                    }
                                } else {
                                    category = "Makine gideri";
                                }
                                // The expense is a gider entry with the chosen category, the
                                // amount and the log date.
                                JSONObject expense = new JSONObject().put("", JSONObject.NULL).put("", "gider").put("kategori", category).put("tutar", amount.doubleValue()).put("tarih", entryDate);
                                // The description starts with a field of the stored machine, then
                                // the log's note or, without one, the category, cut to 200
                                // characters.
                                StringBuilder description = new StringBuilder().append(machine.optString("")).append("");
                                String logNote = log.optString("aciklama");
                                JSONObject expenseRequest = expense.put("", StringUtils.truncate(200, description.append((!StringUtils.isEmpty(logNote) ? logNote : category)).toString()));
                                // The expense goes out first; ActivityCallback2 receives saveLog
                                // and the log to continue with.
                                store.post("muhasebe_kaydi", expenseRequest, new ActivityCallback2(saveLog, log, (byte) 15));
                                return unit;
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from either branch passes through rethrow and reaches the caller
            // unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the throwable leaves as is; the method
        // never returns, and its RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

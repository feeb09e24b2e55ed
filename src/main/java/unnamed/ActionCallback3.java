/*
 * Each instance serves as one of many single-method callbacks: the byte kind picked at
 * construction chooses which branch a callback method runs, and target and arg carry the two
 * captured objects that the branch casts to its own types. invoke, execute, onSuccess and
 * onFailure switch on kind, while run, apply, then and create ignore it and assume fixed types.
 * The two constructors store their objects in opposite fields, so the constructor used must match
 * the casts in the branch that will run. Most UI branches first check that the activity is not
 * finishing before touching views, and some hand the result to runOnUiThread. apply loads a batch
 * of stored events from SQLite and joins each one with its metadata rows.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.JsonValues;
import com.ixnolia.yonetici.ManagerUtils;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mismatch between kind and the objects passed in is not detected at construction; it surfaces
 * as a ClassCastException when the callback fires.
 */
public final class ActionCallback3 implements ResultMapper, ActionHandler, ErrorCallback, SuccessCallback, ErrorReporter2, ResultHandler, CancelListener, EventSink, RetryCallback,
        org.osmdroid.views.overlay.Marker.OnMarkerClickListener, Runnable {
    /**
     * Branch selector: invoke handles 1 and 8, execute handles 24, onSuccess handles 3, 4, 6, 9,
     * 10, 15, 16, 17, 20, 21 and 23, and onFailure handles 2, 7, 12, 13 and 22; any other value
     * falls to the default branch of the switch that is called.
     */
    public final byte kind;
    public final Object arg;
    public final Object target;

    /**
     * Stores obj in target and obj2 in arg.
     */
    public ActionCallback3(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.target = obj;
        this.arg = obj2;
    }
    /**
     * Reversed order: the string goes to target and obj to arg, which is why kinds 6, 9, 17, 20,
     * 21 and 23 read their message or label from target and their activity or holder from arg.
     */
    public ActionCallback3(byte b, Object obj, String selectedOrderLabel) {
        this.kind = b;
        this.arg = obj;
        this.target = selectedOrderLabel;
    }

    // The drop-off pin of the selected listing: a tap opens the listing.
    @Override
    public boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, org.osmdroid.views.MapView mapView) {
        // A marker tap takes the same path as a posted Runnable, and returning true tells the map
        // view that the tap has been handled.
        run();
        return true;
    }

    /**
     * Expects target to be a PaketIlanlariActivity and arg to be the listing map, whatever kind
     * holds.
     */
    @Override
    public void run() {
        PaketIlanlariActivity activity = (PaketIlanlariActivity) this.target;
        Map ilan = (Map) this.arg;

        int flags = PaketIlanlariActivity.NO_FLAGS;
        activity.openDetail(ilan);
    }

    @Override
    public Object apply(Object obj) {
        // Fills one batch from the open database: it loads up to batchSize events for the
        // requested priority, tops the batch up from the other priorities in enum order, then
        // fetches metadata for every loaded id with a single IN query.
        EventDatabaseHelper eventDatabaseHelper = (EventDatabaseHelper) this.target;
        RetryCompletion context = (RetryCompletion) this.arg;
        SQLiteDatabase writableDatabase = (SQLiteDatabase) obj;
        StoreLimits limits = eventDatabaseHelper.limits;
        ArrayList events = eventDatabaseHelper.loadEvents(writableDatabase, context, limits.batchSize);
        // Top up the batch with events of the other priorities.
        for (RetryReason priority : RetryReason.values()) {
            RetryReason current = context.priority;
            if (priority != current) {
                // The remaining room shrinks as events are added; for example, a batchSize of 50
                // with 38 events already loaded allows 12 more, and once the room reaches 0 the
                // loop stops without querying further priorities.
                int size = limits.batchSize - events.size();
                if (size <= 0) {
                    break;
                }
                // The derived context copies name and extras and changes only the priority, so the
                // extra query matches the same event name.
                ContextFactory.Builder builder = RetryCompletion.builder();
                builder.setName(context.name);
                if (priority == null) {
                    NullChecks.fail("Null priority");
                    return null;
                }
                builder.priority = priority;
                builder.extras = context.extras;
                events.addAll(eventDatabaseHelper.loadEvents(writableDatabase, builder.build(), size));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a comma-separated id list with no trailing comma; records with ids 3, 7 and 9
        // give "event_id IN (3,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            sb.append(((StoredEventRecord) events.get(index)).id);
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = writableDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                // Groups the metadata rows by event id, creating the set the first time an id
                // appears.
                Set set = (Set) hashMap.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(eventId), set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // The cursor is closed in finally so it is released even if reading a row throws.
            query.close();
        }
        // Attach the stored metadata to each loaded event.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEventRecord record = (StoredEventRecord) listIterator.next();
            long recordId = record.id;
            if (hashMap.containsKey(Long.valueOf(recordId))) {
                StoredEvent.Builder eventBuilder = record.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) hashMap.get(Long.valueOf(recordId))) {
                    eventBuilder.addMetadata(entry.key, entry.value);
                }
                // Replaces the record in place, so batch order is kept; the new record keeps its
                // id and context, and records with no metadata rows are left as loaded.
                listIterator.set(new StoredEventRecord(recordId, record.context, eventBuilder.build()));
            }
        }
        return events;
    }

    /**
     * Kind 1 redraws the job-type grid, kind 8 stores the chosen order and self-cancel minutes,
     * and the default branch rebuilds the profile's list of services.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1: {
                MainActivity currentActivity = (MainActivity) this.target;
                LinearLayout jobTypeGrid = (LinearLayout) this.arg;
                List list = (List) obj;
                List list2 = (List) obj2;
                int flags = MainActivity.DEFAULT_FLAGS;
                // getClass serves as a null check: a null list throws NullPointerException here,
                // before any view is touched.
                list.getClass();
                list2.getClass();

                // Skips rendering once the activity is finishing or destroyed, so no views of a
                // dead screen are changed; the unit result is returned either way.
                if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                    Map map = JobTypeManager.cache;
                    JobTypeManager.renderJobTypes(currentActivity, jobTypeGrid, new CourierClickListener((byte) 18, currentActivity, false));
                }
                return UnitValue.INSTANCE;
            }

            case 8: {
                PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.target;
                Task onlineTask = (Task) this.arg;

                OrderRecord order = (OrderRecord) obj;
                // Unboxing throws NullPointerException if obj2 is null.
                int selfCancelMinutes = (Integer) obj2;
                paketYonetimActivity.selectedOrder = order;
                paketYonetimActivity.selfCancelMinutes = selfCancelMinutes;

                // The task is completed only after both fields are set, so anything waiting on it
                // sees the new order and minutes.
                onlineTask.complete();
                return UnitValue.INSTANCE;
            }

            default: {
                ProfilActivity activity = (ProfilActivity) this.target;
                LinearLayout knownServicesBox = (LinearLayout) this.arg;
                List professions = (List) obj;
                List knownServiceTypes = (List) obj2;
                List documentTypes = ProfilActivity.DOCUMENT_TYPES;
                UnitValue unit = UnitValue.INSTANCE;
                professions.getClass();
                knownServiceTypes.getClass();
                if (activity.isFinishing()) {
                    return unit;
                }
                // Clearing first means each call rebuilds the box from scratch instead of
                // appending duplicate rows.
                knownServicesBox.removeAllViews();
                Map map2 = JobTypeManager.cache;
                String currentType = JobTypeManager.currentJobType(activity);
                for (ProfessionGroup group : (List<ProfessionGroup>) professions) {
                    // A group counts as active when its id equals the current job type, and then
                    // its title becomes "● " + title + " (bu cihazda aktif)".
                    boolean active = Checks.areEqual(group.id, currentType);
                    String title = group.title;
                    if (active) {
                        title = FormHelpers.concat3("● ", title, " (bu cihazda aktif)");
                    }
                    // The third text depends on the group: assigned groups get one note, the group
                    // with id "kurye" gets another, and all others get null.
                    activity.addRow(
                            knownServicesBox,
                            title,
                            group.subtitle,
                            group.assigned ? "İşletmenizin verdiği görev; işletme değiştirince bu da değişir." : Checks.areEqual(group.id, "kurye") ? "Kuryeliği bıraktıysanız kaldırabilirsiniz (önce firmalardan ayrılın)." : null,
                            new ClickDispatcher((byte) 2, group, activity, active)
                    );
                }
                Map map22 = JobTypeManager.cache;
                // Each business group adds a row followed by its own text view; the view starts
                // with placeholder text and is handed to loadDailyCode through a UiTask, so each
                // code fills the view created for it.
                for (ProfessionGroup business : (List<ProfessionGroup>) JobTypeManager.businessGroups(activity)) {
                    activity.addRow(
                            knownServicesBox,
                            "🏪 " + business.title,
                            business.subtitle,
                            "Dokunun: İşletme paneline geçer.",
                            new UiTask(activity, business, (byte) 3)
                    );
                    TextView createText = activity.createText("🔢 Bugünkü kodunuz: …");
                    knownServicesBox.addView(createText);
                    Map map23 = JobTypeManager.cache;
                    JobTypeManager.loadDailyCode(activity, new UiTask(createText, business, (byte) 4));
                }
                // The add row always comes last and receives both input lists.
                activity.addRow(
                        knownServicesBox,
                        "+ İş türü ekle",
                        "Kurye, garson, mutfak, kasa, depo, şoför, temizlik, güvenlik, büro…",
                        null,
                        new ActionHandler3(activity, professions, knownServiceTypes, (byte) 7)
                );
                return unit;
            }
        }
    }

    /**
     * target is always an Uploader; kind 24 deletes stored events by id, and the default branch
     * records one drop for each map entry.
     */
    @Override
    public Object execute() {
        Uploader adapter = (Uploader) this.target;
        switch (this.kind) {
            case 24: {
                Iterable iterable = (Iterable) this.arg;
                EventDatabaseHelper eventDatabaseHelper = adapter.eventStore;
                eventDatabaseHelper.getClass();
                // An empty id list skips the DELETE, so no statement is compiled or run.
                if (iterable.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in ".concat(EventDatabaseHelper.toInClause(iterable));
                    eventDatabaseHelper.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }

            default: {
                HashMap hashMap = (HashMap) this.arg;
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    // Each entry passes its Integer value and String key to recordDrop with reason
                    // INVALID_PAYLOD; a non-Integer value would throw ClassCastException.
                    adapter.dropStore.recordDrop(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Removes this request's key from the pending map once the task finishes, then returns the
     * same task so the chain continues with its result.
     */
    @Override
    public Object then(Task2 cloudEvent) {
        RequestDeduplicator clickListener = (RequestDeduplicator) this.arg;
        String key = (String) this.target;
        // The lock is the deduplicator object itself, so this removal excludes only code that also
        // synchronizes on that object.
        synchronized (clickListener) {
            ((ObfuscatedMap) clickListener.pendingRequests).remove(key);
        }
        return cloudEvent;
    }

    /**
     * Each kind updates one screen from a request's result; results are checked with instanceof
     * and fall back to null, the previous value or an empty collection rather than failing on an
     * unexpected type.
     */
    @Override
    public void onSuccess(Object obj) throws JSONException {
        switch (this.kind) {
            case 3: {
                Activity activity = (Activity) this.target;
                Adapter adapter = (Adapter) this.arg;
                activity.runOnUiThread(new DelayedAction(adapter, (byte) 21));
                return;
            }

            case 4: {
                Activity activity = (Activity) this.target;
                Task task = (Task) this.arg;
                activity.runOnUiThread(new TaskRunner3(activity, task, (byte) 9));
                return;
            }

            case 6: {
                PaketIlanlariActivity paketIlanlariActivity = (PaketIlanlariActivity) this.arg;
                String message = (String) this.target;

                int flags = PaketIlanlariActivity.NO_FLAGS;
                ToastHelper.show(paketIlanlariActivity, message, 1);
                paketIlanlariActivity.reloadData();
                return;
            }

            case 9: {
                PatronActivity patronActivity = (PatronActivity) this.arg;
                String label = (String) this.target;
                // A result that is not a Map clears businessProfile to null before the UI runnable
                // runs.
                patronActivity.businessProfile = obj instanceof Map ? (Map) obj : null;
                patronActivity.runOnUiThread(new UiRunnable((byte) 0, patronActivity, label));
                return;
            }

            case 10: {
                Activity patronActivity = (PatronActivity) this.target;
                TextView trialStatusText = (TextView) this.arg;

                Map body = obj instanceof Map ? (Map) obj : null;
                // The label changes only when the result is a Map whose "ad" value is a String and
                // the activity is still alive.
                Object rawName = body == null ? null : body.get("ad");
                String name = rawName instanceof String ? (String) rawName : null;
                if (name != null && !patronActivity.isFinishing()) {
                    trialStatusText.setText("Dukkanly · 🏅 ".concat(name));
                }
                return;
            }

            case 15: {
                com.ixnolia.yonetici.ProfilActivity profilActivity = (com.ixnolia.yonetici.ProfilActivity) this.target;
                JSONObject jSONObject = (JSONObject) this.arg;

                LinkedHashMap linkedHashMap = com.ixnolia.yonetici.ProfilActivity.SECTIONS;
                // JSONObject.wrap turns a returned Map into a JSONObject; any other result keeps
                // the previous companyJson.
                Object wrapped = JSONObject.wrap(obj);
                JSONObject saved = wrapped instanceof JSONObject ? (JSONObject) wrapped : null;
                if (saved == null) {
                    saved = profilActivity.companyJson;
                }
                profilActivity.companyJson = saved;
                // jSONObject is the payload that was submitted: only when it contained "firmaAdi"
                // is the stored name refreshed, and the value is read from the saved companyJson,
                // not from the payload.
                if (jSONObject.has("firmaAdi")) {
                    profilActivity.getSharedPreferences("patron", 0).edit()
                            .putString("firmaAdi", profilActivity.companyJson.optString("firmaAdi")).apply();
                }
                Toast.makeText(profilActivity, "Kaydedildi", 0).show();
                if (!profilActivity.isFinishing()) {
                    profilActivity.showProfileCard();
                }
                return;
            }

            case 16: {
                ProfilActivity activity = (ProfilActivity) this.target;
                Task task = (Task) this.arg;
                List documentTypes = ProfilActivity.DOCUMENT_TYPES;
                if (!activity.isFinishing()) {
                    Object wrapped = JSONObject.wrap(obj);
                    JSONObject saved = wrapped instanceof JSONObject ? (JSONObject) wrapped : null;
                    if (saved == null) {
                        saved = activity.profile;
                    }
                    activity.profile = saved;
                    // task may be null, and then only the toast and render run.
                    if (task != null) {
                        task.complete();
                    }

                    ToastHelper.show(activity, "Kaydedildi", 0);
                    activity.render();
                }
                return;
            }

            case 17: {
                ProfilActivity profilActivity = (ProfilActivity) this.arg;
                String message = (String) this.target;
                List documentTypes = ProfilActivity.DOCUMENT_TYPES;
                if (!profilActivity.isFinishing()) {
                    ToastHelper.show(profilActivity, message, 0);
                    Object wrapped = JSONObject.wrap(obj);
                    // A result that is not a JSON array renders as an empty rating list.
                    JSONArray jSONArray = wrapped instanceof JSONArray ? (JSONArray) wrapped : null;
                    if (jSONArray == null) {
                        jSONArray = new JSONArray();
                    }
                    profilActivity.renderCompanyRatings(jSONArray);
                }
                return;
            }

            case 20: {
                StateHolder holder = (StateHolder) this.arg;
                String label = (String) this.target;
                holder.activity.runOnUiThread(new MainThreadResult(holder, label, obj, (byte) 25));
                return;
            }

            case 21: {
                SiparisKasasiActivity cashActivity = (SiparisKasasiActivity) this.arg;
                String spokenText = (String) this.target;
                Map defaults = SiparisKasasiActivity.DEFAULTS;
                if (!cashActivity.isFinishing()) {
                    Map map = obj instanceof Map ? (Map) obj : null;
                    if (map == null) {
                        map = EmptyMaps.INSTANCE;
                    }
                    // A non-null "hata" takes the error path: error X with spoken text T gives X +
                    // " (Söylenen: \"" + T + "\")" and skips the line parsing entirely.
                    String error = JsonValues.asString(map.get("hata"));
                    if (error != null) {
                        cashActivity.errorMessage = FormHelpers.concat4(error, " (Söylenen: \"", spokenText, "\")");
                        cashActivity.refreshCart();
                    } else {
                        Object products = cashActivity.products;
                        Object emptyList = EmptyList.INSTANCE;
                        if (products == null) {
                            products = emptyList;
                        }
                        // Each parsed line is matched to a product by id; when products is null
                        // the empty list is searched, so no line matches.
                        ArrayList lines = JsonValues.asMapList(map.get("kalemler"));
                        int size = lines.size();
                        int index = 0;
                        while (index < size) {
                            Object line = lines.get(index);
                            index++;
                            Map map2 = (Map) line;
                            // Find the product with the parsed id.
                            Iterator it = ((Iterable) products).iterator();
                            Object candidate;
                            do {
                                if (!it.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = it.next();
                            } while (((ScheduledItem) candidate).id != (long) JsonValues.asNumber(map2.get("urunId")));
                            ScheduledItem product = (ScheduledItem) candidate;
                            if (product != null) {
                                // The pre-increment gives each added line a fresh id: if
                                // nextLineId is 4, the new line gets 5 and the field becomes 5.
                                // The quantity from "adet" goes through RangeUtils.clamp with
                                // bounds 1 and 99.
                                SelectionHolder selection = new SelectionHolder(++cashActivity.nextLineId, product, RangeUtils.clamp((int) JsonValues.asNumber(map2.get("adet")), 1, 99));
                                Object rawChoices = map2.get("secim");
                                Map map3 = rawChoices instanceof Map ? (Map) rawChoices : null;
                                if (map3 != null) {
                                    for (Map.Entry entry : (Set<Map.Entry>) map3.entrySet()) {
                                        Object key = entry.getKey();
                                        Object value = entry.getValue();
                                        // Entries with a null key or value are skipped, and the
                                        // rest are stored as strings.
                                        if (key != null && value != null) {
                                            selection.selections.put(String.valueOf(key), String.valueOf(value));
                                        }
                                    }
                                }
                                Object rawExtras = map2.get("ekstra");
                                List list4 = rawExtras instanceof List ? (List) rawExtras : null;
                                if (list4 != null) {
                                    for (Object extra : list4) {
                                        if (extra != null) {
                                            selection.extras.add(String.valueOf(extra));
                                        }
                                    }
                                }
                                // Parsed lines are appended to the existing cart, not swapped in
                                // for it.
                                cashActivity.cartLines.add(selection);
                            }
                        }
                        // "eslesmeyen" is copied into a new list, and a value that is not a List
                        // gives an empty one.
                        Object unmatchedRaw = map.get("eslesmeyen");
                        Iterable iterable = (Iterable) (unmatchedRaw instanceof List ? (List) unmatchedRaw : emptyList);
                        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            FormHelpers.appendNext(it, arrayList2);
                        }
                        cashActivity.unmatchedItems = arrayList2;
                        // State is set before the three refresh calls, so each of them sees the
                        // parsed flag and the cleared status text.
                        cashActivity.parsed = true;
                        cashActivity.statusText = "";
                        cashActivity.renderLines();
                        cashActivity.refreshCart();
                        cashActivity.updateButtons();
                    }
                }
                return;
            }

            case 23: {
                SiteActivity siteActivity = (SiteActivity) this.arg;
                String type = (String) this.target;
                List pageTypes = SiteActivity.PAGE_TYPES;
                if (!siteActivity.isFinishing()) {
                    siteActivity.callApi("baglanti?dene=1", MapStringHelper.mapOf("tur", type), new SiteCallback(siteActivity, (byte) 24), new SiteCallback(siteActivity, (byte) 25));
                }
                return;
            }

            default: {
                WhatsAppActivity whatsAppActivity = (WhatsAppActivity) this.target;
                Dialog dialog = (AlertDialog) this.arg;

                int flags = WhatsAppActivity.DEFAULT_FLAGS;
                // Dismisses the dialog, then opens the order whose id comes from the result's
                // "id"; a result that is not a Map passes null to asNumber.
                if (!whatsAppActivity.isFinishing()) {
                    dialog.dismiss();
                    Map body = obj instanceof Map ? (Map) obj : null;
                    whatsAppActivity.openOrder((long) JsonValues.asNumber(body != null ? body.get("id") : null));
                }
                return;
            }
        }
    }

    /**
     * Each kind shows a failure on its screen; several branches first strip server prefixes from
     * the exception message.
     */
    @Override
    public void onFailure(Exception throwable) {
        switch (this.kind) {
            case 2: {
                View adapter = (FloorPlanView) this.target;
                MasaPlaniActivity activity = (MasaPlaniActivity) this.arg;
                Context context = adapter.getContext();

                String message = throwable.getMessage();

                // Cleanup in two steps, with "Hata" used when the message is null: "Permission
                // denied: MASA: table busy" loses "Permission denied: " and then everything up to
                // and including "MASA: ", leaving "table busy".
                String withoutPrefix = MapStringHelper.replaceRegex("^Permission denied:\\s*", message != null ? message : "Hata", "");
                Pattern compile = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                compile.getClass();
                String cleaned = compile.matcher(withoutPrefix).replaceAll("");
                cleaned.getClass();
                // Toast length 1 is LENGTH_LONG.
                Toast.makeText(context, cleaned, 1).show();
                int flags = MasaPlaniActivity.DEFAULT_FLAGS;
                // The plan reloads after the toast in every case of this branch, whatever the
                // message said.
                activity.reload();
                return;
            }

            case 7: {
                PaketYonetimActivity activity = (PaketYonetimActivity) this.target;
                PendingAction incident = (PendingAction) this.arg;
                if (!activity.isFinishing()) {
                    // The last argument false is passed through to ManagerUtils.showFailure.
                    ManagerUtils.showFailure(activity, incident, false);
                }
                return;
            }

            case 12: {
                PerformansActivity performansActivity = (PerformansActivity) this.target;
                ViewGroup report = (LinearLayout) this.arg;

                int mode = PerformansActivity.DEFAULT_MODE;
                if (!performansActivity.isFinishing()) {
                    report.removeAllViews();
                    String message = throwable.getMessage();
                    // Uses the same two-step prefix stripping as kind 2, and the report's old
                    // content is removed first so only the error label remains.
                    report.addView(PerformansActivity.createLabel(performansActivity,
                            MapStringHelper.replaceRegex("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*",
                            MapStringHelper.replaceRegex("^Permission denied:\\s*", message != null ? message : "Hata", ""), ""), 13.0f,
                            -2349530, 8));
                }
                return;
            }

            case 13: {
                Activity activity = (AppContext) this.target;
                TextView textView = (TextView) this.arg;
                if (!activity.isFinishing()) {
                    textView.setText("Alınamadı. İnternet bağlantısını kontrol edin.");
                }
                return;
            }

            case 22: {
                Activity activity = (SiteActivity) this.target;
                ResultCallback2 callback = (ResultCallback2) this.arg;
                List pageTypes = SiteActivity.PAGE_TYPES;
                if (!activity.isFinishing()) {
                    String message = throwable.getMessage();
                    // The callback receives the raw message, or "Yapılamadı." when it is null.
                    callback.onResult(message == null ? "Yapılamadı." : message);
                }
                return;
            }

            default: {
                Activity activity = (WhatsAppActivity) this.target;
                Button button = (Button) this.arg;

                int flags = WhatsAppActivity.DEFAULT_FLAGS;
                if (!activity.isFinishing()) {
                    // Re-enables the button and restores its label so the user can retry, then
                    // toasts the cleaned message.
                    button.setEnabled(true);
                    button.setText("Siparişi hazırla");

                    String message = throwable.getMessage();
                    String withoutPrefix = MapStringHelper.replaceRegex("^Permission denied:\\s*", message != null ? message : "Hata", "");
                    Pattern compile = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                    compile.getClass();
                    String cleaned = compile.matcher(withoutPrefix).replaceAll("");
                    cleaned.getClass();
                    Toast.makeText(activity, cleaned, 1).show();
                }
                return;
            }
        }
    }

    @Override
    public Object create(ComponentLookup key) {
        // target holds the string for the entry, and arg is the source that extracts the second
        // value from the Context looked up through key.
        String kullaniciKimligi = (String) this.target;
        return new VersionEntry(kullaniciKimligi, ((VersionSource) this.arg).extract((Context) key.get(Context.class)));
    }
}

/*
 * Keeps track of the user's job types. The active type is stored under "aktif" in the "is_turu"
 * preferences, the saved types as a JSON array under "turler", and a catalog under "katalog".
 * Server maps go through parseJobTypeMaps and stored JSON goes through parseJobTypes, producing
 * ProfessionGroup lists, and toJson writes such lists back out. The UI builders (profile switch
 * menus, the add-type dialog and the panel-opening dialog) read these lists and compare each
 * entry's name with getActiveType. Server requests return a CallResult whose success listener runs
 * on the main executor. Several short methods are aliases that forward to these core methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.calisan.R;
import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JobTypeManager {

    public static String pendingCode;
    public static String savedRole;
    /**
     * Built-in business profiles offered by getAvailableTypes and the add-type dialog: both are
     * approved and addable, are not from a company and have no professions.
     */
    public static final ProfessionGroup ownerType;
    public static final ProfessionGroup managerType;
    public static final Map<String, String> typeLabels;

    static {
        // Display names per job type key, used when the catalog has no entry for it.
        typeLabels = MapFactory.mapOf(
            new KeyValue("bos", "Isportal"),
            new KeyValue("kurye", "Kurye"),
            new KeyValue("sofor", "Şoför"),
            new KeyValue("garson", "Garson / servis"),
            new KeyValue("mutfak", "Mutfak"),
            new KeyValue("kasa", "Kasa / satış"),
            new KeyValue("depo", "Depo / reyon"),
            new KeyValue("uretim", "Üretim"),
            new KeyValue("usta", "Usta / teknik"),
            new KeyValue("satis", "Satış / müşteri"),
            new KeyValue("temizlik", "Temizlik"),
            new KeyValue("guvenlik", "Güvenlik"),
            new KeyValue("buro", "Büro / ofis"),
            new KeyValue("diger", "Genel işçi / diğer"));
        // Button texts for switching to a type, keyed like typeLabels but without "bos"; a type
        // missing here gets its label followed by " profiline geç".
        inviteLabels = MapFactory.mapOf(new KeyValue("kurye", "\ud83d\udef5 Kuryeye geç"), new KeyValue("garson", "\ud83e\uddd1\u200d\ud83c\udf73 Garsona geç"), new KeyValue("mutfak", "\ud83c\udf73 Mutfağa geç"), new KeyValue("kasa", "\ud83d\udcb3 Kasaya geç"), new KeyValue("depo", "\ud83d\udce6 Depoya geç"), new KeyValue("sofor", "\ud83d\ude9a Şoföre geç"), new KeyValue("uretim", "\ud83c\udfed Üretime geç"), new KeyValue("usta", "\ud83d\udd27 Ustaya geç"), new KeyValue("satis", "\ud83e\udd1d Satışa geç"), new KeyValue("temizlik", "\ud83e\uddf9 Temizliğe geç"), new KeyValue("guvenlik", "\ud83d\udee1 Güvenliğe geç"), new KeyValue("buro", "\ud83d\uddc2 Büroya geç"), new KeyValue("diger", "Genel işçiye geç"));
        SetFactory.setOf(new String[]{"patron", "mudur"});
        ownerType = new ProfessionGroup("patron", "Patron / işyeri sahibi", "İşletme paneli: siparişler, kasa, ekip, ayarlar", EmptyItems.INSTANCE, true, true, false);
        managerType = new ProfessionGroup("mudur", "Müdür", "İşletme paneli (patronun verdiği bölümler)", EmptyItems.INSTANCE, true, true, false);
    }
    /**
     * Set by showPanelOpeningDialog before its dialog appears; while it is true, further calls
     * return at once, so at most one such dialog is shown.
     */
    public static boolean dialogShown;
    // The user's management roles (yonetim_rollerim) as last read.
    public static Map roles;
    // The same labels under the name the invitation step reads.
    public static final Map registry = typeLabels;

    public static final Map<String, String> inviteLabels;

    /**
     * Turns a server list of maps into groups. Input that is not a List gives an empty result, and
     * items that are not Maps are skipped. A missing "ad" or "aciklama" becomes "". For example,
     * {"tur":"depo","onayli":false} gives name "depo", label "", no professions, approved false,
     * addable true and fromCompany false.
     */
    public static ArrayList<ProfessionGroup> parseJobTypeMaps(Object obj) {
        List<?> items = obj instanceof List ? (List) obj : null;
        ArrayList<Map<String, Object>> groups = new ArrayList<>();
        for (Object item : items != null ? items : EmptyItems.INSTANCE) {
            Map<String, Object> map = item instanceof Map ? (Map<String, Object>) item : null;
            if (map != null) {
                groups.add(map);
            }
        }
        ArrayList<ProfessionGroup> result = new ArrayList<>();
        for (Map<String, Object> g : groups) {
            // String.valueOf on a missing key yields the text "null", not a null name.
            String tur = String.valueOf(g.get("tur"));
            Object adObj = g.get("ad");
            String name = adObj != null ? adObj.toString() : "";
            Object aciklamaObj = g.get("aciklama");
            String description = aciklamaObj != null ? aciklamaObj.toString() : "";
            Object meslekObj = g.get("meslekler");
            List<?> list = meslekObj instanceof List ? (List) meslekObj : null;
            List<?> source = list != null ? list : EmptyItems.INSTANCE;
            List<String> professions = new ArrayList<>();
            Iterator<?> iterator = source.iterator();
            while (iterator.hasNext()) {
                // The helper has to consume one element per call; otherwise this loop would never
                // end.
                MiscUtils.addNextString(iterator, professions);
            }
            // Only an actual Boolean.FALSE clears these flags. A missing key or the string "false"
            // leaves them true, while firmadan is set only by an actual Boolean.TRUE.
            boolean onayli = !Equality.areEqual(g.get("onayli"), Boolean.FALSE);
            boolean eklenebilir = !Equality.areEqual(g.get("eklenebilir"), Boolean.FALSE);
            boolean firmadan = Equality.areEqual(g.get("firmadan"), Boolean.TRUE);
            result.add(new ProfessionGroup(tur, name, description, professions, onayli, eklenebilir, firmadan));
        }
        return result;
    }

    /**
     * Never returns null. When no type was ever stored, a courier company code in the "kurye"
     * preferences implies "kurye", and otherwise the result is "bos".
     */
    public static String getActiveType(Context context) {
        String str = context.getSharedPreferences("is_turu", 0).getString("aktif", (String) null);
        if (str == null) {
            return context.getSharedPreferences("kurye", 0).getString("firmaKodu", (String) null) != null ? "kurye" : "bos";
        }
        return str;
    }

    public static boolean isCourier(Context context) {
        return getActiveType(context).equals("kurye");
    }

    // The names the home screen and the job type loaders use for the above.
    public static boolean isKurye(Context context) {
        return isCourier(context);
    }

    public static String getJobType(Context context) {
        return getActiveType(context);
    }

    public static String getJobName(Context context) {
        return getTypeTitle(context);
    }

    public static List<ProfessionGroup> getGroups(Context context) {
        return readSavedJobTypes(context);
    }

    public static ArrayList<ProfessionGroup> parseList(Object obj) {
        return parseJobTypeMaps(obj);
    }

    public static void prepare(Context context, String type) {
        setActiveType(context, type);
    }

    public static void refreshGroups(Context context, ResultHandler onSuccess, ActionRunnable onFail) {
        loadJobTypes(context, onSuccess, onFail);
    }

    /** Whether the active type is one the app knows (built in or in the stored catalog). */
    public static boolean isKnownType(Context context) {
        String type = getActiveType(context);
        // Built-in keys are checked first, so the catalog is parsed only for types they do not
        // cover.
        if (typeLabels.containsKey(type)) return true;
        try {
            String catalog = context.getSharedPreferences("is_turu", 0).getString("katalog", null);
            if (catalog != null) {
                // Catalog entries match by their "tur" value; a type known to neither source gives
                // false.
                for (ProfessionGroup group : parseJobTypes(new JSONArray(catalog))) {
                    if (Equality.areEqual(group.name, type)) return true;
                }
            }
        } catch (Throwable unreadable) {
            // an unreadable catalog knows no more types
        }
        return false;
    }

    /**
     * The home screen's menu of the user's other profession profiles: one button per saved type
     * other than the active one (the type is the button's tag); a click switches to it.
     */
    public static void fillProfileMenu(Activity activity, LinearLayout layout, View.OnClickListener listener) {
        // A null layout leaves nothing to fill; otherwise old buttons are removed first, so
        // repeated calls do not pile up entries.
        if (layout == null) return;
        layout.removeAllViews();
        for (ProfessionGroup group : readSavedJobTypes(activity)) {
            // The active type is read again for each entry, so only the group matching it is
            // skipped.
            if (Equality.areEqual(group.name, getActiveType(activity))) continue;
            Button button = new Button(activity, null, 0, R.style.AltMenuDugme);
            String text = inviteLabels.get(group.name);
            if (text == null) {
                text = MiscUtils.concat(new StringBuilder(), group.label, " profiline geç");
            }
            // An unapproved type gets a pending-approval suffix and is disabled on the next lines,
            // so it is shown but cannot be clicked.
            button.setText(text.concat(group.approved ? "" : " (onay bekliyor)"));
            button.setAllCaps(false);
            // The tag carries the type name, which lets one shared listener tell the buttons
            // apart.
            button.setTag(group.name);
            button.setEnabled(group.approved);
            button.setOnClickListener(listener);
            // Each button takes the full width and only the height it needs (MATCH_PARENT by
            // WRAP_CONTENT).
            layout.addView(button, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    public static void renderJobTypes(Activity activity, LinearLayout layout, View.OnClickListener listener) {
        fillProfileMenu(activity, layout, listener);
    }

    // Names the profile screen uses for the members above.
    public static final Map<String, String> cache = typeLabels;

    public static String currentJobType(Context context) {
        return getActiveType(context);
    }

    public static List<ProfessionGroup> businessGroups(Context context) {
        return getAvailableTypes(context);
    }

    public static void loadDailyCode(Activity activity, UiTask task) {
        fetchManagerDayCode(activity, task);
    }

    /**
     * Shows a non-cancelable dialog with a spinner and the group's label, then hands it to
     * PanelOpenTask after 400 ms on the main looper.
     */
    public static void showPanelOpeningDialog(Activity activity, ProfessionGroup professionGroup) {
        if (dialogShown) {
            return;
        }
        dialogShown = true;
        DialogBuilder a = new DialogBuilder(activity);
        DialogParams params = (DialogParams) a.params;
        params.cancelable = false;
        LinearLayout linearLayout = new LinearLayout(activity);
        // Horizontal orientation with vertically centered children, so the spinner and the text
        // sit side by side on one line.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setPadding(64, 48, 64, 48);
        linearLayout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(professionGroup.label + ": İşletme paneli açılıyor…");
        textView.setTextSize(16.0f);
        textView.setPadding(40, 0, 0, 0);
        linearLayout.addView(textView);
        params.customView = linearLayout;
        ShownDialog show = a.show();
        new Handler(Looper.getMainLooper()).postDelayed(new PanelOpenTask(activity, show, (byte) 27), 400L);
    }

    /**
     * Parses stored JSON entries in array order. "tur" is required, and a missing one makes
     * getString throw, which is rethrown unchecked. "ad" and "aciklama" default to "" and
     * "meslekler" may be absent. Every result is approved and addable and not from a company; the
     * stored "onayli" is not read here.
     */
    public static ArrayList<ProfessionGroup> parseJobTypes(JSONArray jSONArray) {
        try {
            IndexRange until = IntRanges.until(0, jSONArray.length());
            ArrayList<ProfessionGroup> arrayList = new ArrayList<>(ListFactory.collectionSizeOrDefault(until));
            IndexIterator it = (IndexIterator) until.iterator();
            while (it.hasNext) {
                JSONObject jSONObject = jSONArray.getJSONObject(it.nextInt());
                JSONArray optJSONArray = jSONObject.optJSONArray("meslekler");
                String string = jSONObject.getString("tur");
                String string2 = jSONObject.optString("ad");
                String string3 = jSONObject.optString("aciklama");
                IndexRange until2 = IntRanges.until(0, optJSONArray != null ? optJSONArray.length() : 0);
                ArrayList<String> arrayList2 = new ArrayList<>(ListFactory.collectionSizeOrDefault(until2));
                IndexIterator it2 = (IndexIterator) until2.iterator();
                while (it2.hasNext) {
                    int nextInt = it2.nextInt();
                    // optJSONArray is non-null whenever this loop runs, because a null array gave
                    // a range of length zero.
                    arrayList2.add(optJSONArray.getString(nextInt));
                }
                arrayList.add(new ProfessionGroup(string, string2, string3, arrayList2, true, true, false));
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null type means "kurye". When nothing was ever stored, "kurye" is not written, so
     * getActiveType still derives the type from the courier company code. A value equal to the
     * current type is also not written again.
     */
    public static void setActiveType(Context context, String str) {
        if (str == null) {
            str = "kurye";
        }
        if (str.equals("kurye") && !context.getSharedPreferences("is_turu", 0).contains("aktif")) {
            return;
        }
        if (!str.equals(getActiveType(context))) {
            // apply() commits asynchronously, but later reads through the same preferences object
            // already see the new value.
            context.getSharedPreferences("is_turu", 0).edit().putString("aktif", str).apply();
        }
    }

    /**
     * Resolves the active type's display name in order: the catalog label, then the built-in
     * typeLabels entry, then the raw key. For example, "kasa" with no catalog gives "Kasa /
     * satış", and an unknown "x" gives "x".
     */
    public static String getTypeTitle(Context context) {
        List<ProfessionGroup> catalog = EmptyItems.INSTANCE;
        try {
            String string = context.getSharedPreferences("is_turu", 0).getString("katalog", (String) null);
            if (string != null) {
                catalog = parseJobTypes(new JSONArray(string));
            }
        } catch (Throwable ignored) {
            // an unreadable catalog falls back to the built-in labels
        }
        ProfessionGroup find = null;
        for (ProfessionGroup group : catalog) {
            if (Equality.areEqual(group.name, getActiveType(context))) {
                find = group;
                break;
            }
        }
        if (find != null && find.label != null) {
            return find.label;
        }
        String str = typeLabels.get(getActiveType(context));
        return str != null ? str : getActiveType(context);
    }

    /**
     * Writes tur, ad, aciklama, meslekler and onayli. Addable and fromCompany are not written, so
     * reading the array back through parseJobTypes gives true and false for them.
     */
    public static JSONArray toJson(ArrayList<ProfessionGroup> arrayList) {
        try {
            JSONArray jSONArray = new JSONArray();
            for (ProfessionGroup next : arrayList) {
                jSONArray.put(new JSONObject().put("tur", next.name).put("ad", next.label).put("aciklama", next.description).put("meslekler", new JSONArray((Collection) next.professions)).put("onayli", next.approved));
            }
            return jSONArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs only when the "patron" preferences hold a company code and the user has a business
     * type. With no stored management role it requests "mudur_gun_kodum" through
     * RoleSavingCallback, which is given the "oturum" preferences. With a stored role, "mudur"
     * requests "mudur_gun_kodum" and any other role requests "patron_gun_kodum".
     */
    public static final void fetchManagerDayCode(Activity activity, UiTask task) {
        String string = activity.getSharedPreferences("patron", 0).getString("firmaKodu", (String) null);
        if (string != null && !getAvailableTypes(activity).isEmpty()) {
            SharedPreferences p = activity.getSharedPreferences("oturum", 0);
            String string2 = p.getString("yonetimRolu", (String) null);
            if (string2 == null) {
                CallResult result = AppUtils.jsonResult("f", string, "mudur_gun_kodum");
                result.addOnSuccessListener(MainExecutor.INSTANCE, new RoleSavingCallback(p, activity, task));
                result.addOnFailureListener(new RoleSavingCallback(p, activity, task));
            } else {
                CallResult result = AppUtils.jsonResult("f", string, !string2.equals("mudur") ? "patron_gun_kodum" : "mudur_gun_kodum");
                result.addOnSuccessListener(MainExecutor.INSTANCE, new ManagerDayCodeCallback(activity, task));
                // The failure listener is registered without an executor, unlike the success
                // listener on the main executor.
                result.addOnFailureListener(new ManagerDayCodeCallback(activity, task));
            }
        }
    }

    public static final void handleManagerInvite(final Activity activity, Map<String, ? extends Object> map) throws JSONException {
        Iterator<ProfessionGroup> it = getAvailableTypes(activity).iterator();
        // Starts as true and becomes false only if the list runs out before an entry named
        // "patron" is found.
        boolean hasOwnerType = true;
        while (true) {
            if (!it.hasNext()) {
                hasOwnerType = false;
                break;
            } else if (Equality.areEqual(it.next().name, "patron")) {
                break;
            }
        }
        // An invitation is accepted only when its "id" is a Number, sent as a long. Any other id
        // does nothing. The posted ActivityTask runs only for entries that are not invitations and
        // when no owner type exists.
        if (Equality.areEqual(map.get("durum"), "davet")) {
            Object obj = map.get("id");
            Number number = obj instanceof Number ? (Number) obj : null;
            if (number != null) {
                JSONObject request = new JSONObject().put("id", number.longValue());
                CallResult result = ApiClient2.create("mudur_atamasi_kabul", request);
                result.addOnSuccessListener(MainExecutor.INSTANCE, new ManagerAcceptCallback(hasOwnerType, activity, (byte) 0));
                result.addOnFailureListener(new ActionResultCallback(activity, (byte) 21));
            }
        } else if (!hasOwnerType) {
            UiThread.post(new ActivityTask(activity, (byte) 1));
        }
    }

    public static void loadJobTypes(Context context, ResultHandler onSuccess, ActionRunnable onFail) {
        JSONObject putAndCreateRequest = new JSONObject();
        // The device's ANDROID_ID identifies the caller; a missing one is sent as "".
        String cihaz = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (cihaz == null) {
            cihaz = "";
        }
        CallResult request = MiscUtils.putAndCreateRequest("cihaz", cihaz, "is_turlerim", putAndCreateRequest);
        request.addOnSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(onFail, context, onSuccess, (byte) 14));
        request.addOnFailureListener(new JobCallback(onFail, (byte) 3));
    }

    public static void handleTaskOffer(long id, MainActivity activity, Map info, TaskOfferCallback callback, boolean accepted) {
        try {
            // Sends the offer id together with the accept or decline decision; the success
            // callback receives the same decision.
            JSONObject putAndCreateRequest = new JSONObject().put("id", id).put("kabul", accepted);
            CallResult result = ApiClient2.create("gorev_teklifi_karar", putAndCreateRequest);
            result.addOnSuccessListener(MainExecutor.INSTANCE, new ActionRunner((byte) 1, activity, info, callback, accepted));
            result.addOnFailureListener(new OfferFailureCallback(activity, (byte) 4));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the saved types under "turler". A missing or unreadable value gives an empty list.
     */
    public static List<ProfessionGroup> readSavedJobTypes(Context context) {
        try {
            String string = context.getSharedPreferences("is_turu", 0).getString("turler", (String) null);
            if (string == null) {
                return EmptyItems.INSTANCE;
            }
            final JSONArray jSONArray = new JSONArray(string);
            final ArrayList<ProfessionGroup> checkout = parseJobTypes(jSONArray);
            ArrayList<ProfessionGroup> arrayList = new ArrayList<>(ListFactory.collectionSizeOrDefault(checkout));
            int index = 0;
            for (ProfessionGroup next : checkout) {
                // the approval flag is taken from the stored entry, not from the parsed default
                boolean approved = jSONArray.getJSONObject(index).optBoolean("onayli", true);
                arrayList.add(new ProfessionGroup(next.name, next.label, next.description, next.professions, approved, next.addable, next.fromCompany));
                index++;
            }
            return arrayList;
        } catch (Throwable res) {
            return EmptyItems.INSTANCE;
        }
    }

    /**
     * Like fillProfileMenu, except that unapproved types stay clickable and no tag is set. Each
     * button gets its own listener bound to its group instead.
     */
    public static void showProfileSwitchButtons(Activity activity, LinearLayout layout, ProfileSwitchListener listener) {
        if (layout != null) {
            layout.removeAllViews();
            ArrayList<ProfessionGroup> others = new ArrayList<>();
            for (ProfessionGroup group : readSavedJobTypes(activity)) {
                if (!Equality.areEqual(group.name, getActiveType(activity))) {
                    others.add(group);
                }
            }
            for (ProfessionGroup group : others) {
                Button button = new Button(activity, null, 0, R.style.AltMenuDugme);
                String text = inviteLabels.get(group.name);
                if (text == null) {
                    text = MiscUtils.concat(new StringBuilder(), group.label, " profiline geç");
                }
                button.setText(text.concat(group.approved ? "" : " (onay bekliyor)"));
                button.setAllCaps(false);
                button.setOnClickListener(new SwitchClickListener(listener, activity, group, (byte) 8));
                layout.addView(button, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    public static void showAddJobTypeDialog(final Activity activity, List<ProfessionGroup> savedTypes, List<ProfessionGroup> availableTypes, Map<String, ? extends Object> panels, final ProfileActionCallable callback) {
        // True when the user has no business type; only then are pending manager panels offered
        // below.
        boolean alone = getAvailableTypes(activity).isEmpty();
        Object mention = panels != null ? panels.get("mudur") : null;
        ArrayList<Map<String, Object>> categories = new ArrayList<>();
        for (Object child : mention instanceof List ? (List<?>) mention : EmptyItems.INSTANCE) {
            Map<String, Object> m = child instanceof Map ? (Map<String, Object>) child : null;
            if (m != null) {
                categories.add(m);
            }
        }
        List<ProfessionGroup> filteredTypes = new ArrayList<>();
        for (ProfessionGroup x : availableTypes) {
            // Only addable types that are not already saved (matched by name) are offered.
            if (!x.addable || savedTypes.stream().anyMatch(y -> Equality.areEqual(y.name, x.name))) continue;
            filteredTypes.add(x);
        }
        ArrayList<KeyValue> pairs = new ArrayList<>();
        for (ProfessionGroup branch : filteredTypes) {
            // Each item pairs its displayed text (label, newline, description) with the action to
            // run when it is picked.
            pairs.add(new KeyValue(branch.label + "\n" + branch.description, new TaskRunner2(branch, callback, activity, (byte) 21)));
        }
        if (alone) {
            for (Map<String, Object> obj3 : categories) {
                Object firmName = obj3.get("firmaAdi");
                if (firmName == null) {
                    // A panel with no company name shows an empty name after the separator.
                    firmName = "";
                }
                // A panel in the "davet" state asks the user to accept the manager appointment;
                // any other state shows the manager description.
                pairs.add(new KeyValue(managerType.label + " · " + firmName + '\n' + (Equality.areEqual(obj3.get("durum"), "davet") ? "İşletme sahibi sizi müdür olarak atadı (kabul edin)" : managerType.description), new ActionCallback2(activity, obj3, (byte) 25)));
            }
        }
        // With nothing to add, a toast is shown instead of an empty dialog.
        if (pairs.isEmpty()) {
            Toast.makeText(activity, "Bütün iş türleri ekli.", Toast.LENGTH_SHORT).show();
        } else {
            DialogBuilder a = new DialogBuilder(activity);
            ((DialogParams) a.params).title = "İş türü ekle";
            // Item texts are taken from the pair keys in list order, so positions in the dialog
            // match positions in pairs.
            a.setItems(pairs.stream().map(it -> (String) it.key).toArray(size -> new String[size]), new DialogItemClickListener(pairs, (byte) 1));
            a.setNegativeButton("Vazgeç", null);
            a.show();
        }
    }

    public static List<ProfessionGroup> getAvailableTypes(Context context) {
        // Users without a dual role have no business type.
        if (!RoleNavigator.isDualRole(context)) {
            return EmptyItems.INSTANCE;
        }
        String string = context.getSharedPreferences("oturum", 0).getString("yonetimRolu", (String) null);
        if (string != null) {
            // A string switch compiled to hash checks; each branch is confirmed with equals, so
            // only exactly "mudur" or "patron" matches.
            int hashCode = string.hashCode();
            if (hashCode != -995351986) {
                if (hashCode == 104249177 && string.equals("mudur")) {
                    return ListBuilder.listOf(managerType);
                }
            } else if (string.equals("patron")) {
                return ListBuilder.listOf(ownerType);
            }
        }
        // A missing or unrecognised role gives one combined owner/manager entry that uses the
        // owner description.
        return ListBuilder.listOf(new ProfessionGroup("patron", "Patron / müdür", ownerType.description, EmptyItems.INSTANCE, true, true, false));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so callers can write "throw
        // sneakyThrow(t)" to satisfy the compiler; the method itself never returns.
        throw (T) thrown;
    }

}

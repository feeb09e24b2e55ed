/*
 * Dispatches one handler object over many database listeners, with kind choosing the behaviour and
 * first and second carrying the context for that kind. onResult consumes a snapshot (Assignment):
 * it fills maps, rebuilds views, writes preferences or database values, or runs a Task, sometimes
 * only after a confirmation dialog. handle reacts to an ApiError with a matching fallback for some
 * kinds and does nothing for the rest. Callers must pair each kind with the object types its
 * branch casts to, or a ClassCastException follows.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.KuryeFiltreActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

// kind, hangi geri çağrının çalışacağını seçer; first ve second ona göre yorumlanır
public final class KuryeTaskCallback implements ResultListener2 {

    public final byte kind;

    public final Object first;

    public final Object second;

    /**
     * Arguments come as first, second, then kind, not in field order.
     */
    public KuryeTaskCallback(Object obj, Object obj2, byte b) {
        kind = b;
        first = obj;
        second = obj2;
    }

    /**
     * Failure path. Each branch mirrors the success branch of the same kind with a reduced
     * fallback, and kinds without one return silently.
     */
    @Override
    public final void handle(ApiError apiError) {
        byte kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            // Kind 0 hands null to the callback, the same value onResult passes when the snapshot
            // is not a Map.
            case 0:
                if (!((AsistanActivity) first).isFinishing()) {
                    ((ActionFunction) second).apply2(null);
                }
                return;
            // Kinds 1 to 4 do nothing on failure.
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            // Kind 5 still builds the courier list from whatever the map already holds, so the
            // filter screen renders even when the read fails.
            case 5: {
                KuryeFiltreActivity activity = (KuryeFiltreActivity) second;
                LinkedHashMap map = (LinkedHashMap) first;
                int marker = KuryeFiltreActivity.initMarker;
                activity.kuryeListesiniOlustur(map);
                break;
            }
            // Kind 8 falls back to storing first in preferences, then reaches the empty return of
            // cases 6 and 7.
            case 8: {
                SharedPreferences preferences = (SharedPreferences) second;
                String value = (String) first;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("", value);
                editor.apply();
            }
            case 6:
            case 7:
                return;
            case 9:
                // Toast length 1 is Toast.LENGTH_LONG. The message includes the error text.
                Toast.makeText((PaketYonetimActivity) second, "Kurye durumu okunamadı: " + apiError.message, 1).show();
                return;
            // Any kind from 11 upward, or a negative one, gives the callback
            // BaseActivity.defaultKeys unless the activity is closing, then drops into case 10's
            // return.
            default:
                if (!((BaseActivity) first).isFinishing()) {
                    ((ActionFunction) second).apply2(BaseActivity.defaultKeys);
                }
            case 10:
                return;
        }
    }

    /**
     * Success path, with one branch per kind as described in each case below.
     */
    @Override
    public final void onResult(Assignment response) {
        // The catch rethrows every Throwable unchanged through sneakyThrow, so checked exceptions
        // such as JSONException from JSONObject.put leave this method without a throws clause.
        try {
            byte kind = this.kind;
            Class<Boolean> booleanType = boolean.class;
            int index = 0;
            Object first = this.first;
            Object second = this.second;
            switch (kind) {
                // The callback receives the snapshot value only when it is a Map, and null
                // otherwise.
                case 0: {
                    if (!((AsistanActivity) first).isFinishing()) {
                        ActionFunction callback = (ActionFunction) second;
                        Object value = response.value;
                        callback.apply2(value instanceof Map ? (Map) value : null);
                    }
                    return;
                }
                case 1: {
                    TextView view = (TextView) second;
                    Assignment latNode = response.child("lat");
                    Class<Double> doubleType = double.class;
                    Double lat = (Double) latNode.getValue(doubleType);
                    Double lng = (Double) response.child("lng").getValue(doubleType);
                    LocationForm form = (LocationForm) first;
                    JSONObject location;
                    // A location is saved only when both lat and lng exist. If either is missing,
                    // form.location is reset to null.
                    if (lat != null && lng != null) {
                        location = new JSONObject().put("lat", lat.doubleValue()).put("lng", lng.doubleValue());
                    } else {
                        location = null;
                    }
                    form.location = location;
                    view.setText(location != null ? "Konum kayıtlı ✓" : "Konum belirlenmedi");
                    // The colour follows form.location, which was just set from the same check as
                    // the text, so text and colour always agree.
                    view.setTextColor(form.location != null ? -16484265 : -4959479);
                    return;
                }
                case 2: {
                    FirmalarimActivity activity = (FirmalarimActivity) first;
                    DbRef ref = (DbRef) second;
                    // Kind 12 of DispatchAction receives the activity, this snapshot and the
                    // reference, and the activity runs it.
                    DispatchAction action = new DispatchAction(activity, response, ref, (byte) 12);
                    int marker = FirmalarimActivity.initMarker;
                    activity.runAction(action);
                    return;
                }
                case 3: {
                    String name = (String) response.getValue(String.class);
                    if (name != null) {
                        // Blank names count as missing, so only a non-blank name replaces the key
                        // in resolvedNames.
                        if (StringUtils.isBlank(name)) {
                            name = null;
                        }
                        if (name != null) {
                            GecmisActivity activity = (GecmisActivity) first;
                            String key = (String) second;
                            // The map is updated even when the activity is closing. Only the
                            // refresh is skipped then.
                            activity.resolvedNames.put(key, name);
                            if (!activity.isFinishing()) {
                                activity.refreshList();
                            }
                        }
                    }
                    return;
                }
                case 4:
                    // The stored flag works one-shot: when it is TRUE the task runs and the flag
                    // is reset to FALSE. Null or FALSE does nothing.
                    if (KotlinChecks.areEqual(response.getValue(booleanType), Boolean.TRUE)) {
                        ((Task) first).execute();
                        ((DbRef) second).setValue(Boolean.FALSE);
                    }
                    return;
                case 5: {
                    // Telefon numarasının rakamlarına göre kurye adlarını topla
                    LinkedHashMap map = (LinkedHashMap) first;
                    ArrayList children = response.getChildren();
                    int size = children.size();
                    int i = 0;
                    while (i < size) {
                        Object item = children.get(i);
                        i++;
                        Assignment child = (Assignment) item;
                        String phone = (String) child.child("kuryeTel").getValue(String.class);
                        if (phone != null) {
                            StringBuilder builder = new StringBuilder();
                            int length = phone.length();
                            for (int j = 0; j < length; j++) {
                                char ch = phone.charAt(j);
                                // Only digits are kept, so "+90 (532) 123-45-67" gives
                                // "905321234567". Numbers written in different formats map to the
                                // same key.
                                if (Character.isDigit(ch)) {
                                    builder.append(ch);
                                }
                            }
                            String digits = builder.toString();
                            // The first child with a given digit key wins. Phones without digits
                            // are skipped.
                            if (digits.length() > 0 && !map.containsKey(digits)) {
                                String name = (String) child.child("kuryeAd").getValue(String.class);
                                if (name == null) {
                                    // A courier without a name is listed under its digits.
                                    name = digits;
                                }
                                map.put(digits, name);
                            }
                        }
                    }
                    KuryeFiltreActivity activity = (KuryeFiltreActivity) second;
                    int marker = KuryeFiltreActivity.initMarker;
                    activity.kuryeListesiniOlustur(map);
                    return;
                }
                case 6: {
                    ArrayList children = response.getChildren();
                    int size = children.size();
                    // For every child key, the konum entry of second under
                    // firmalar/<key>/yanKuryeler is cleared by writing null.
                    while (index < size) {
                        Object item = children.get(index);
                        index++;
                        String key = ((Assignment) item).getKey();
                        if (key == null) {
                            continue;
                        }
                        AppUtils.childPath((DbRef) first, "firmalar", key, "yanKuryeler").child((String) second).child("konum").setValue(null);
                    }
                    return;
                }
                case 7: {
                    String firmaId = (String) second;
                    KuryelerActivity activity = (KuryelerActivity) first;
                    ViewGroup container = activity.containerTalepler;
                    if (container == null) {
                        // A missing container is reported as an uninitialized property. The throw
                        // null only tells the compiler this path ends.
                        KotlinChecks.throwUninitialized("containerTalepler");
                        throw null;
                    }
                    // The container is emptied first so each snapshot fully replaces the previous
                    // cards.
                    container.removeAllViews();
                    // With no requests, a single placeholder text is shown instead of cards.
                    if (!response.exists()) {
                        TextView view = new TextView(activity);
                        view.setText("Bekleyen katılım talebi yok");
                        view.setTextSize(13.0F);
                        view.setTextColor(-7829368);
                        ViewGroup emptyContainer = activity.containerTalepler;
                        if (emptyContainer == null) {
                            KotlinChecks.throwUninitialized("containerTalepler");
                            throw null;
                        }
                        emptyContainer.addView(view);
                    } else {
                        ArrayList children = response.getChildren();
                        int size = children.size();
                        int i = 0;
                        while (i < size) {
                            Object item = children.get(i);
                            i++;
                            Assignment child = (Assignment) item;
                            String key = child.getKey();
                            // Children without a key are skipped, because the key identifies the
                            // request in every listener below.
                            if (key == null) {
                                continue;
                            }
                            String phone = (String) child.child("telefon").getValue(String.class);
                            if (phone == null) {
                                phone = key;
                            }
                            String fullName = (String) child.child("adSoyad").getValue(String.class);
                            if (fullName == null) {
                                fullName = "";
                            }
                            String uid = (String) child.child("uid").getValue(String.class);
                            Integer hedefHat = (Integer) child.child("hedefHat").getValue(int.class);
                            int targetLine = hedefHat != null ? hedefHat.intValue() : 1;
                            LinearLayout card = new LinearLayout(activity);
                            card.setOrientation(1);
                            card.setPadding(24, 20, 24, 20);
                            card.setBackgroundColor(-657931);
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each card fills the
                            // width and wraps its height.
                            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.setMargins(0, 0, 0, 12);
                            card.setLayoutParams(params);
                            TextView info = new TextView(activity);
                            String displayName;
                            if (fullName.length() > 0) {
                                displayName = fullName;
                            } else {
                                displayName = "İsimsiz";
                            }
                            info.setText(new StringBuilder(displayName).append('\n').append(phone).toString());
                            info.setTextSize(14.0F);
                            info.setPadding(0, 0, 0, 12);
                            info.append("\nProfili gör ›");
                            info.setOnClickListener(new ProfileClickListener(activity, firmaId, key, displayName, phone, fullName, uid, targetLine));
                            card.addView(info);
                            LinearLayout actions = new LinearLayout(activity);
                            actions.setOrientation(0);
                            Button firstAction = new Button(activity);
                            // Only a target line above 1 gets a number on the first button. For
                            // example, 3 gives "3)".
                            firstAction.setText(targetLine > 1 ? "" + targetLine + ")" : "");
                            // Both action buttons share the same request data. The trailing byte
                            // (0 or 1) selects what the listener does.
                            firstAction.setOnClickListener(new TalepActionListener(activity, firmaId, key, phone, fullName, uid, targetLine, (byte) 0));
                            // Weight 1.0 with zero width gives the three action buttons equal
                            // shares of the row.
                            actions.addView(firstAction, new LinearLayout.LayoutParams(0, -2, 1.0F));
                            Button secondAction = new Button(activity);
                            secondAction.setText("");
                            secondAction.setOnClickListener(new TalepActionListener(activity, firmaId, key, phone, fullName, uid, targetLine, (byte) 1));
                            actions.addView(secondAction, new LinearLayout.LayoutParams(0, -2, 1.0F));
                            Button reject = new Button(activity);
                            reject.setText("Reddet");
                            reject.setOnClickListener(new PairClickListener(activity, firmaId, key, (byte) 22));
                            actions.addView(reject, new LinearLayout.LayoutParams(0, -2, 1.0F));
                            card.addView(actions);
                            Button block = new Button(activity);
                            block.setText("Engelle");
                            block.setTextColor(-4645860);
                            block.setOnClickListener(new TripleClickListener(activity, firmaId, key, displayName, (byte) 14));
                            card.addView(block);
                            ViewGroup cardContainer = activity.containerTalepler;
                            if (cardContainer == null) {
                                KotlinChecks.throwUninitialized("containerTalepler");
                                throw null;
                            }
                            cardContainer.addView(card);
                        }
                    }
                    return;
                }
                case 8: {
                    String value = (String) response.getValue(String.class);
                    // The database value wins. first is stored only when the snapshot holds no
                    // string.
                    String stored = value == null ? (String) first : value;
                    SharedPreferences.Editor editor = ((SharedPreferences) second).edit();
                    editor.putString("", stored);
                    editor.apply();
                    return;
                }
                case 9: {
                    // Yola çıkmış bir kurye varsa atamadan önce onay iste
                    Task task = (Task) first;
                    // An empty child list runs the task at once.
                    ArrayList children = response.getChildren();
                    if (!children.isEmpty()) {
                        int size = children.size();
                        Object item;
                        // The loop looks for the first child whose yolaCikti is TRUE. If it
                        // reaches the end without one, the task runs immediately.
                        do {
                            if (index >= size) {
                                task.execute();
                                return;
                            }
                            item = children.get(index);
                            index++;
                        } while (!KotlinChecks.areEqual(((Assignment) item).child("yolaCikti").getValue(booleanType), Boolean.TRUE));
                        DialogBuilder dialog = new DialogBuilder((PaketYonetimActivity) second);
                        DialogParams params = (DialogParams) dialog.params;
                        params.title = "Kurye yola çıktı";
                        params.message = "Kurye yola çıktı. Bu paket mevcut teslimatları bitene kadar bekleyecek. Atama yapılsın mı?";
                        // Only the positive button runs the task. Vazgeç closes the dialog without
                        // acting.
                        dialog.setPositiveButton("Atama Yap", new TaskClickListener(task, (byte) 10));
                        dialog.setNegativeButton("Vazgeç", null);
                        dialog.show();
                        return;
                    }
                    task.execute();
                    return;
                }
                case 10: {
                    // Her alt düğümün virgülle ayrılmış değerini boş olmayan parçalara böl
                    Map map = (Map) first;
                    String key = (String) second;
                    ArrayList children = response.getChildren();
                    int expected = MapSizing.capacity(CollectionSizes.sizeOrDefault(children));
                    // The group map starts with a capacity of at least 16, whatever MapSizing
                    // suggests.
                    int capacity = expected < 16 ? 16 : expected;
                    Map groups = new LinkedHashMap<>(capacity);
                    int size = children.size();
                    int i = 0;
                    while (i < size) {
                        Object item = children.get(i);
                        i++;
                        Assignment child = (Assignment) item;
                        String childKey = child.getKey();
                        if (childKey == null) {
                            childKey = "";
                        }
                        // A child without a key is grouped under an empty key, and a missing value
                        // is treated as an empty string.
                        String raw = (String) child.getValue(String.class);
                        if (raw == null) {
                            raw = "";
                        }
                        // Values are split on commas, trimmed and filtered, so "a, b,,c " yields
                        // [a, b, c].
                        Iterable parts = (Iterable) StringUtils.split(raw, new String[]{","});
                        ArrayList trimmed = new ArrayList<>(CollectionSizes.sizeOrDefault(parts));
                        for (String part : (Iterable<String>) parts) {
                            trimmed.add(StringUtils.trim(part).toString());
                        }
                        ArrayList nonEmpty = new ArrayList<>();
                        int trimmedSize = trimmed.size();
                        int j = 0;
                        while (j < trimmedSize) {
                            Object part = trimmed.get(j);
                            j++;
                            if (((String) part).length() > 0) {
                                nonEmpty.add(part);
                            }
                        }
                        groups.put(childKey, nonEmpty);
                    }
                    // The new groups replace any earlier entry for this key in first.
                    map.put(key, groups);
                    return;
                }
                default: {
                    ActionFunction callback = (ActionFunction) second;
                    BaseActivity activity = (BaseActivity) first;
                    if (!activity.isFinishing()) {
                        // If the node exists, the callback receives defaultKeys merged with the
                        // child keys and deduplicated through a set. Otherwise the activity's
                        // fallback loader takes over with the callback wrapped in adapter kind 1.
                        if (response.exists()) {
                            Collection defaults = (Collection) BaseActivity.defaultKeys;
                            ArrayList children = response.getChildren();
                            ArrayList keys = new ArrayList<>();
                            int size = children.size();
                            while (index < size) {
                                Object item = children.get(index);
                                index++;
                                String key = ((Assignment) item).getKey();
                                if (key != null) {
                                    keys.add(key);
                                }
                            }
                            callback.apply2(CollectionOps.toList(CollectionOps.toSet(CollectionOps.plus(defaults, keys))));
                        } else {
                            activity.loadFallback(new CallbackAdapter(callback, (byte) 1));
                        }
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so the original throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private final void onGranted(ApiError apiError) {}

    private final void onDisconnected(ApiError apiError) {}

    private final void onHidden(ApiError apiError) {}

    private final void onFailed(ApiError apiError) {}

    private final void onCancelled(ApiError apiError) {}

    private final void onIdle(ApiError apiError) {}

    private final void onExpired(ApiError apiError) {}
}

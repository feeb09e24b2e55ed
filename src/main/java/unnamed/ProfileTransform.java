/*
 * Reacts to results for a PatronActivity, and the mode byte fixed at construction chooses what
 * apply2 does. In mode 0, a status string equal to "kilitli" opens a dialog whose only button
 * hands off to EndShiftListener. Every other mode treats the value as a map: it checks the
 * "profiller" list against a stored preference and may enqueue an "isletme_profillerim" request,
 * then posts the "kullanimlar" list and the whole map to the UI thread as two TaskRunner3 jobs.
 * Both paths return UnitValue.value.
 */
package unnamed;

import com.ixnolia.yonetici.PatronActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProfileTransform implements ActionFunction {

    public final byte mode;

    public final PatronActivity activity;

    public ProfileTransform(PatronActivity patronActivity, byte mode) {
        this.mode = mode;
        this.activity = patronActivity;
    }

    @Override // unnamed.ActionFunction
    public final Object apply2(Object value) {
        switch (this.mode) {
            case 0:
                String str = (String) value;
                int flag = PatronActivity.DEFAULT_FLAG;
                // Throws NullPointerException when the value is null, before equals is reached.
                str.getClass();
                if (str.equals("kilitli")) {
                    DialogBuilder builder = new DialogBuilder(this.activity);
                    DialogParams params = (DialogParams) builder.params;
                    params.title = "Deneme Süreniz Doldu";
                    params.message = "7 günlük ücretsiz deneme süreniz sona erdi. Devam etmek için ödeme yapmanız gerekiyor. Detaylar için bizimle iletişime geçin.";
                    params.cancelable = false;
                    builder.setPositiveButton("Tamam", new EndShiftListener(this.activity, (byte) 0));
                    builder.show();
                }
                return UnitValue.value;
            default:
                Map map = (Map) value;
                UnitValue unitValue = UnitValue.value;
                map.getClass();
                // The whole map path is skipped when map.get("") is Boolean.TRUE or the activity
                // is already finishing, so no request or UI job starts for a closing screen.
                if (!Checks.equal(map.get(""), Boolean.TRUE) && !this.activity.isFinishing()) {
                    Object profilesValue = map.get("profiller");
                    // Anything that is not a List, including a missing entry, leaves profiles
                    // null.
                    List profileSource = profilesValue instanceof List ? (List) profilesValue : null;
                    ArrayList profiles = null;
                    if (profileSource != null) {
                        Iterable iterable = (Iterable) profileSource;
                        profiles = new ArrayList(CollectionUtils.copyOf(iterable));
                        Iterator iterator = iterable.iterator();
                        // The loop never calls next itself, so it relies on
                        // FormHelpers.addNextAsString to advance the iterator while filling
                        // profiles.
                        while (iterator.hasNext()) {
                            FormHelpers.addNextAsString(iterator, profiles);
                        }
                    }
                    if (profiles != null && !profiles.isEmpty()) {
                        String string = this.activity.getSharedPreferences("patron", 0).getString("", null);
                        // A request goes out only when a value is stored and absent from the list:
                        // with profiles [a, b], a stored c enqueues it, while a stored a or no
                        // stored value does nothing.
                        if (string != null && !profiles.contains(string)) {
                            FormHelpers.createRequest("isletme_profillerim").enqueue(new ProfileListListener(this.activity, profiles));
                        }
                    }
                    Object usagesValue = map.get("kullanimlar");
                    List usageSource = usagesValue instanceof List ? (List) usagesValue : null;
                    Object usages = null;
                    if (usageSource != null) {
                        Iterable iterable = (Iterable) usageSource;
                        ArrayList usageList = new ArrayList(CollectionUtils.copyOf(iterable));
                        usages = usageList;
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            FormHelpers.addNextAsString(iterator, usageList);
                        }
                    }
                    // A missing or non-list "kullanimlar" entry becomes EmptyList.EMPTY, so the
                    // mode-17 job never receives null.
                    Object usageResult = usages == null ? EmptyList.EMPTY : usages;
                    this.activity.runOnUiThread(new TaskRunner3(this.activity, usageResult, (byte) 17));
                    // Unlike the mode-17 job, this mode-18 job takes the map first and the
                    // activity second.
                    this.activity.runOnUiThread(new TaskRunner3(map, this.activity, (byte) 18));
                }
                return unitValue;
        }
    }
}

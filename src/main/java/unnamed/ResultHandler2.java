/*
 * Serves data callbacks for several screens through one class: each typed constructor fixes a
 * branch number and parks its arguments in the generic host, state, key, extra and holder slots,
 * and onResult and handle cast those slots back according to that branch. Which slot an argument
 * lands in differs per constructor, so a branch must be read together with the constructor that
 * sets it. Branches 0 and 1 are reached only through the generic constructor. Several branches
 * update activity fields and then start further child-path reads or writes that chain to other
 * callbacks.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.widget.TextView;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.HavuzEkleActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// Data callbacks for several screens; the branch selects which screen is handled.
public final class ResultHandler2 implements ResultListener2 {

    /**
     * Values 2 to 6 come from the typed constructors; onResult sends 6 and any unlisted value to
     * its default branch, and handle ignores them.
     */
    public final byte branch;
    public final Object host;
    public final Object state;
    public final String key;
    public final Object extra;
    public final Object holder;

    /**
     * Branch 4: state maps each key to its staff list, holder collects shift rotations by staff
     * id, and extra must equal the activity's activeRequestKey for rendering to happen.
     */
    public ResultHandler2(LinkedHashMap state, String key, MesaiPlaniActivity host, String extra, LinkedHashMap holder) {
        this.branch = 4;
        this.state = state;
        this.key = key;
        this.host = host;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Branch 2: host is the store root, key the firm key used on error, holder the child key under
     * it and state the body to write.
     */
    public ResultHandler2(String key, DataStore host, String holder, LinkedHashMap state, HavuzEkleActivity extra) {
        this.branch = 2;
        this.key = key;
        this.host = host;
        this.holder = holder;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Branch 5: state is the store root used for the follow-up sira read, and holder is the
     * handler that receives extra if the first read fails.
     */
    public ResultHandler2(PaketYonetimActivity host, DataStore state, String key, ResultHandler holder, Assignment extra) {
        this.branch = 5;
        this.host = host;
        this.state = state;
        this.key = key;
        this.holder = holder;
        this.extra = extra;
    }

    /**
     * Branch 6: host and state are the origin latitude and longitude, holder the store root, key
     * the firm and extra the courier child key.
     */
    public ResultHandler2(Double host, Double state, DataStore holder, String key, String extra) {
        this.branch = 6;
        this.host = host;
        this.state = state;
        this.holder = holder;
        this.key = key;
        this.extra = extra;
    }

    /**
     * Branch 3: key is the firm whose name is looked up; state, holder and extra are passed on
     * unchanged to showYanFirmalar.
     */
    public ResultHandler2(MainActivity host, String key, List state, ArrayList holder, TextView extra) {
        this.branch = 3;
        this.host = host;
        this.key = key;
        this.state = state;
        this.holder = holder;
        this.extra = extra;
    }

    /**
     * Generic form used for branches 0 and 1; its argument order (host, state, holder, extra, key,
     * branch) differs from the typed constructors.
     */
    public ResultHandler2(Object host, Object state, Object holder, Object extra, String key, byte branch) {
        this.branch = branch;
        this.host = host;
        this.state = state;
        this.holder = holder;
        this.extra = extra;
        this.key = key;
    }

    @Override
    public final void handle(ApiError error) {
        // Error path: only branches 1, 2 and 5 act; every other branch returns without any effect.
        switch (this.branch) {
            case 0:
                break;
            case 1: {
                ContextBuilder session = (ContextBuilder) this.holder;
                GirisActivity activity = (GirisActivity) this.state;
                // Branch 1 hands the failure to the login session, which receives a LoginAction
                // bound to the activity.
                session.handleError(new LoginAction(activity, (byte) 14));
                break;
            }
            case 2: {
                // With no response to read a firm key from, branch 2 writes the body under the key
                // passed in, whereas onResult prefers the returned value.
                PendingWrite write = ((DataStore) this.host).child("firmalar").child(this.key).child("").child((String) this.holder).withBody((LinkedHashMap) this.state);
                HavuzEkleActivity activity = (HavuzEkleActivity) this.extra;
                write.submit(new ActivityListener(activity, (byte) 4));
                return;
            }
            // Branch 5 forwards extra with a null second argument to the stored handler, then
            // falls into the empty cases below.
            case 5:
                ((ResultHandler) this.holder).handle((Assignment) this.extra, null);
                // falls through
            case 3:
            case 4:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResult(Assignment response) {
        switch (this.branch) {
            case 0: {
                // Branch 0: digit-only child keys are stored in extra under id|key, so id 1024
                // with key k becomes "1024|k"; then state and holder are merged into the
                // activity's records.
                LinkedHashMap current = (LinkedHashMap) (this.holder);
                GecmisActivity activity = (GecmisActivity) this.host;
                ArrayList items = response.items();
                for (Object element : items) {
                    Assignment snapshot = (Assignment) element;
                    String id = snapshot.text();
                    if (id == null) {
                        continue;
                    }
                    // Only non-empty, all-digit keys are kept.
                    boolean digitsOnly = id.length() > 0;
                    // An empty id fails because the flag starts false; "12a" fails at its third
                    // character.
                    for (int index = 0; index < id.length(); ++index) {
                        if (!Character.isDigit(id.charAt(index))) {
                            digitsOnly = false;
                            break;
                        }
                    }
                    if (digitsOnly) {
                        ((Map) (this.extra)).put(id + '|' + this.key, snapshot);
                    }
                }
                activity.records = MapFactory.merge((LinkedHashMap) this.state, current);
                ArrayList institutionCodes = new ArrayList();
                // Source institution codes are gathered only from holder's records, skipping any
                // record without kaynakKurumKodu.
                for (Object value : current.values()) {
                    String code = (String) ((Assignment) value).get("kaynakKurumKodu").value(String.class);
                    if (code != null) {
                        institutionCodes.add(code);
                    }
                }
                activity.loadSourceInstitutions(institutionCodes);
                // Institution loading is started even for a finishing activity; only the list
                // refresh is skipped.
                if (activity.isFinishing()) {
                    return;
                }
                activity.refreshList();
                return;
            }
            case 1: {
                // Branch 1: host is the preferences and holder the login session, whose handler,
                // completed flag and host activity gate navigation.
                SharedPreferences preferences = (SharedPreferences) this.host;
                ContextBuilder session = (ContextBuilder) this.holder;
                Handler handler = (Handler) session.handler;
                AtomicBoolean completed = (AtomicBoolean) session.completed;
                BaseActivity2 sessionHost = (BaseActivity2) session.host;
                GirisActivity activity = (GirisActivity) this.state;
                // A response that is not a success leads to a second read under araciKurumlar/key,
                // handled by a TaskCallback with the same session, preferences and activity.
                if (response.isSuccess()) {
                    String status = (String) response.get("durum").value(String.class);
                    // A missing durum counts as aktif; only an exact pasif clears all stored
                    // preferences, shows a toast and recreates the activity.
                    if ((status != null ? status : "aktif").equals("pasif")) {
                        preferences.edit().clear().apply();
                        ToastUtil.show(activity, "Kaydınız pasife alındı", 1);
                        // compareAndSet lets only the first completion act, so a callback arriving
                        // after the flag is set neither navigates nor clears the handler's pending
                        // callbacks.
                        if (completed.compareAndSet(false, true)) {
                            handler.removeCallbacksAndMessages(null);
                            // Navigation is skipped when the session host is already finishing or
                            // destroyed, though the flag stays set.
                            if (!sessionHost.isFinishing() && !sessionHost.isDestroyed()) {
                                activity.recreate();
                            }
                        }
                    } else if (completed.compareAndSet(false, true)) {
                        handler.removeCallbacksAndMessages(null);
                        if (!sessionHost.isFinishing() && !sessionHost.isDestroyed()) {
                            activity.openMainScreen();
                        }
                    }
                    return;
                }
                ((DataStore) this.extra).child("araciKurumlar").child(this.key).execute(new TaskCallback(session, preferences, activity, (byte) 6));
                return;
            }
            case 2: {
                HavuzEkleActivity activity = (HavuzEkleActivity) this.extra;
                String value = (String) response.value(String.class);
                // The returned string is used as the firm key; when it is null the key given to
                // the constructor is used instead.
                String firmKey = value != null ? value : this.key;
                PendingWrite write = AppUtils.appendThreeParts((DataStore) this.host, "firmalar", firmKey, "").child((String) this.holder).withBody((LinkedHashMap) this.state);
                ActivityHandler activityHandler = new ActivityHandler(activity, (byte) 1);
                JsonReader successListener = new JsonReader(activityHandler, (byte) 16);
                // Two listeners are attached to the same write: a JsonReader run on
                // MainExecutor.MAIN and an ActivityListener for the activity.
                write.submitOn(MainExecutor.MAIN, successListener);
                write.submit(new ActivityListener(activity, (byte) 3));
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) this.host;
                HashMap names = activity.firmNames;
                String value = (String) response.value(String.class);
                // A missing name falls back to the key itself, so key f1 with no value is cached
                // as f1.
                names.put(this.key, value == null ? this.key : value);
                // showYanFirmalar runs only while the activity is neither finishing nor destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    MainActivity.showYanFirmalar(activity, (List) this.state, (ArrayList) this.holder, (TextView) this.extra);
                }
                return;
            }
            case 4: {
                LinkedHashMap staffByFirm = (LinkedHashMap) this.state;
                ArrayList items = response.items();
                MesaiPlaniActivity activity = (MesaiPlaniActivity) this.host;
                Map rotations = (LinkedHashMap) this.holder;
                // Branch 4: each digit-only child becomes a KeyValue of a ShiftItem and its parsed
                // weekly schedule; all other children are dropped.
                ArrayList staff = new ArrayList();
                for (Object element : items) {
                    Assignment snapshot = (Assignment) element;
                    String id = snapshot.text();
                    KeyValue entry = null;
                    if (id != null) {
                        // Only non-empty, all-digit keys are kept.
                        boolean digitsOnly = id.length() > 0;
                        for (int index = 0; index < id.length(); ++index) {
                            if (!Character.isDigit(id.charAt(index))) {
                                digitsOnly = false;
                                break;
                            }
                        }
                        if (digitsOnly) {
                            Assignment rotationNode = snapshot.get("mesaiDonusumu");
                            String rotationStart = (String) rotationNode.get("").value(String.class);
                            ShiftRotation rotation = null;
                            // A rotation is built only when its start value exists and at least
                            // one week survives the filter; otherwise this staff member gets no
                            // entry in rotations.
                            if (rotationStart != null) {
                                Iterable weeks = (Iterable) ListUtils3.filter(rotationNode.get("haftalar").items(), new SortComparator((byte) 21));
                                ArrayList weekSchedules = new ArrayList(CollectionUtils.sizeOf(weeks));
                                for (Object week : weeks) {
                                    weekSchedules.add(activity.parseSchedule((Assignment) week).entries);
                                }
                                if (!weekSchedules.isEmpty()) {
                                    // The offset is narrowed from long to int, and stays null when
                                    // absent.
                                    Long offset = (Long) rotationNode.get("").value(long.class);
                                    rotation = new ShiftRotation(weekSchedules, rotationStart, offset != null ? Integer.valueOf((int) offset.longValue()) : null);
                                }
                            }
                            if (rotation != null) {
                                rotations.put(id, rotation);
                            }
                            // A missing or empty adSoyad becomes İsimsiz.
                            String name = (String) snapshot.get("adSoyad").value(String.class);
                            if (name != null) {
                                if (StringUtils.isEmpty(name)) {
                                    name = null;
                                }
                                if (name == null) {
                                    name = "İsimsiz";
                                }
                            } else {
                                name = "İsimsiz";
                            }
                            ShiftItem shiftItem = new ShiftItem(id, name, this.key);
                            ScheduleDay schedule = activity.parseSchedule(snapshot.get("mesaiProgrami"));
                            entry = new KeyValue(shiftItem, schedule);
                        }
                    }
                    if (entry != null) {
                        staff.add(entry);
                    }
                }
                // Results accumulate in the shared staffByFirm map; with fewer than two keys
                // stored, the method returns right after saving this list.
                staffByFirm.put(this.key, staff);
                if (staffByFirm.size() < 2) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                // A response whose extra no longer matches activeRequestKey is dropped, so an
                // older request cannot overwrite a newer plan.
                if (!Checks.isEqual(activity.activeRequestKey, (String) this.extra)) {
                    return;
                }
                // All stored lists are flattened and passed through the comparator-based filter,
                // and that one result feeds both staffList and scheduleByStaff.
                Iterable sortedItems = (Iterable) ListUtils3.filter(CollectionUtils.flatten((Iterable) staffByFirm.values()), new SortComparator((byte) 22));
                ArrayList staffItems = new ArrayList(CollectionUtils.sizeOf(sortedItems));
                for (Object element : sortedItems) {
                    staffItems.add((ShiftItem) ((KeyValue) element).key);
                }
                activity.staffList = staffItems;
                // The map starts with at least 16 slots; a later duplicate staff id overwrites the
                // earlier schedule.
                int capacity = CapacityUtils.capacityFor(CollectionUtils.sizeOf(sortedItems));
                Map schedules = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Object element : sortedItems) {
                    KeyValue item = (KeyValue) element;
                    schedules.put(((ShiftItem) item.key).id, item.value);
                }
                activity.scheduleByStaff = schedules;
                activity.rotations = rotations;
                activity.renderPlan();
                return;
            }
            case 5: {
                PaketYonetimActivity activity = (PaketYonetimActivity) this.host;
                ArrayList items = response.items();
                // Branch 5: child keys that have text become the activity's packageKeys set, with
                // duplicates collapsed.
                ArrayList keys = new ArrayList();
                for (Object element : items) {
                    String text = ((Assignment) element).text();
                    if (text != null) {
                        keys.add(text);
                    }
                }
                Set keySet = ListUtils3.toSet(keys);
                // After that, firmalar/key/sira is read, and a ProfileCallback receives the
                // activity, holder, extra and this response.
                activity.packageKeys = keySet;
                ((DataStore) this.state).child("firmalar").child(this.key).child("sira").execute(new ProfileCallback(activity, (ResultHandler) this.holder, (Assignment) this.extra, response, (byte) 7));
                return;
            }
            default: {
                Double originLng = (Double) this.state;
                Double lat = (Double) response.get("lat").value(double.class);
                Double lng = (Double) response.get("lng").value(double.class);
                Double originLat = (Double) this.host;
                long minutes;
                // All four coordinates must be present; if any is missing the estimate is a fixed
                // 20 minutes.
                if (originLat != null && originLng != null && lat != null && lng != null) {
                    float[] results = new float[1];
                    Location.distanceBetween(originLat, originLng, lat, lng, results);
                    // distanceBetween writes metres into results[0]; 5000 m is 5 km, giving
                    // 5/25*60 = 12 plus 5, so 17 minutes, while below about 0.41 km the cast
                    // yields 0 and the estimate is 5.
                    double kilometres = results[0] / 1000.0;
                    // Estimate at 25 km/h plus five minutes.
                    minutes = (long) (kilometres / 25.0 * 60.0) + 5;
                } else {
                    minutes = 20;
                }
                // The start time in milliseconds and the estimate are sent together to
                // firmalar/key/kuryeler/extra.
                Map update = MapFactory.of(new KeyValue("dagitimBaslangic", Long.valueOf(System.currentTimeMillis())), new KeyValue("dagitimTahminiDk", Long.valueOf(minutes)));
                ((DataStore) this.holder).child("firmalar").child(this.key).child("kuryeler").child((String) this.extra).send(update);
                return;
            }
        }
    }

    private final void onCancelled(ApiError error) {
    }

    private final void onEmpty(ApiError error) {
    }

    private final void onFailure(ApiError error) {
    }

    private final void onLoading(ApiError error) {
    }
}

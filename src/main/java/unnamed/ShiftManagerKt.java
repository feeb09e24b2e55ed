/*
 * Runs the start and end of a work shift from the home screen. Starting goes through toggleShift
 * or startShiftCheck (progress dialog and data sync), then a location check (onLocationTimeout,
 * validateLocationAndStart, startLocationCheck), and when no firm code is stored,
 * validateAndStart, which checks the weekly program and calls beginShift. Ending goes through a
 * confirmation dialog, and stopShift tears the shift down. The methods share the "mesai"
 * preferences ("aktif", "baslangic", "planliBitis", "oturumFirebaseKey" and others), the AppState
 * statics and the one static progress dialog. Remote records are written under DataStore paths
 * built from the firm code and the digits of the stored phone number, while "mesai_programi" holds
 * each weekday's hours and an optional temporary date range.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.room.RoomSQLiteQuery;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.AppDatabase_Impl;
import com.ixnolia.kurye.KuryeService;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.ShiftDao;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds only static members and is never instantiated; every method takes its context or activity
 * as a parameter and keeps shared state in preferences, AppState or the two static fields below.
 */
public abstract class ShiftManagerKt {
    /**
     * The one progress dialog opened by startShiftCheck, kept so that any later step can close it
     * through dismissProgressDialog; null when none is tracked.
     */
    public static Dialog progressDialog;
    /**
     * Address cache read by resolveAddress: first is the Location and second is the address String
     * resolved for it.
     */
    public static KeyValue lastLocation;

    // Closes every open session except the excluded one and the active one; the newest is closed
    // at closeAt (when that is not before its start), the others at their own start time.
    public static final void closeStaleShifts(Context context, long excludeId, long closeAt) {
        // When a shift is active, the start time saved in "baslangic" identifies the session that
        // is still running. Any open row with exactly that start is left open. When no shift is
        // active, -1 is used, which no real start time should match.
        AppState state = AppState.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        AppDatabase database = AppDatabase.Companion.getInstance(applicationContext);
        SharedPreferences sharedPreferences = context.getSharedPreferences("mesai", 0);
        boolean active = sharedPreferences.getBoolean("aktif", false);
        long activeStart = -1L;
        if (active) {
            activeStart = sharedPreferences.getLong("baslangic", -1L);
        }
        ShiftDao dao = database.shiftDao();
        // Only rows with a null end are loaded, newest start first, so the first row that is
        // updated is the most recent stale one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mesai_oturumlari WHERE bitis IS NULL ORDER BY baslangic DESC", 0);
        AppDatabase db = (AppDatabase_Impl) dao.db;
        // Room refuses this query on the main thread, so callers must run this method on a
        // background thread.
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        ArrayList list;
        int first;
        try {
            int idColumn = CursorUtil.columnIndex(cursor, "id");
            int startColumn = CursorUtil.columnIndex(cursor, "baslangic");
            int endColumn = CursorUtil.columnIndex(cursor, "bitis");
            int firmCodeColumn = CursorUtil.columnIndex(cursor, "firmaKodu");
            int firmNameColumn = CursorUtil.columnIndex(cursor, "firmaAdi");
            int outsideHoursColumn = CursorUtil.columnIndex(cursor, "mesaiDisi");
            list = new ArrayList<>(cursor.getCount());
            while (true) {
                boolean moveToNext = cursor.moveToNext();
                // first is set to 1 on every pass, including the last one that breaks, so it is
                // always 1 when the update loop begins.
                first = 1;
                if (!moveToNext) {
                    break;
                }
                int id = cursor.getInt(idColumn);
                long start = cursor.getLong(startColumn);
                boolean endIsNull = cursor.isNull(endColumn);
                String firmName = null;
                Long end = endIsNull ? null : Long.valueOf(cursor.getLong(endColumn));
                String firmCode = cursor.isNull(firmCodeColumn) ? null : cursor.getString(firmCodeColumn);
                if (!cursor.isNull(firmNameColumn)) {
                    firmName = cursor.getString(firmNameColumn);
                }
                boolean outsideHours = cursor.getInt(outsideHoursColumn) != 0;
                list.add(new ShiftRecord(id, start, end, firmCode, firmName, outsideHours));
            }
        } finally {
            cursor.close();
            query.release();
        }
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object item = list.get(index);
            index++;
            ShiftRecord record = (ShiftRecord) item;
            // record.id is an int compared against the long excludeId, so the excluded session is
            // never closed here, whatever its start time.
            if (record.id != excludeId) {
                long end = record.start;
                // The session whose start equals the active start is skipped before first is
                // cleared, so the next stale session still counts as the newest.
                if (end == activeStart) {
                    continue;
                }
                // Example: open starts 1000 and 800, nothing active, closeAt 900. The 1000 row has
                // closeAt below its start, so it ends at 1000, and first drops to 0. The 800 row
                // then ends at 800, not at 900.
                if (first != 0 && closeAt >= end) {
                    end = closeAt;
                }
                database.shiftDao().updateEnd(record.id, end);
                // Cleared only after a row is actually written, so closeAt is used at most once
                // per call.
                first = 0;
            }
        }
    }

    // Turns "yyyy-MM-dd" into "dd.MM"; anything else is returned unchanged.
    public static final String toDisplayDate(String date) {
        // A string without exactly three "-" parts comes back as given; for example "7-3" stays
        // "7-3", and an empty string is returned unchanged.
        List parts = StringUtil.split(date, new String[]{"-"});
        return parts.size() == 3 ? (String) parts.get(2) + "." + (String) parts.get(1) : date;
    }

    /**
     * Finishes a location wait with the best fix available: the last fix collected, else the GPS
     * last-known fix, else the network one. A mock fix stops the start with a status message, and
     * any other result, null included, goes to startLocationCheck.
     */
    public static final void onLocationTimeout(BooleanHolder timeoutFired, LocationManager locationManager, Handler handler,
            Adapter latestLocation, MainActivity activity, LocationListener listener) {
        AppState state = AppState.INSTANCE;
        // The holder makes this run at most once. A second call on the same holder returns at
        // once, so updates are not removed twice and the start flow does not continue twice.
        if (timeoutFired.value) {
            return;
        }
        timeoutFired.value = true;
        // Stops further fixes and drops every pending callback on the handler before deciding, so
        // no late fix or timer re-enters this flow.
        locationManager.removeUpdates(listener);
        handler.removeCallbacksAndMessages(null);
        // A fix collected during the wait is preferred over the cached last-known ones, which may
        // be older.
        Location location = (Location) latestLocation.value;
        if (location == null) {
            location = locationManager.getLastKnownLocation("gps");
            if (location == null) {
                location = locationManager.getLastKnownLocation("network");
            }
        }
        // Only a non-null location can be checked for mocking; a null location passes straight
        // through.
        if (location != null) {
            MockLocationDetector detector = MockLocationDetector.INSTANCE;
            if (MockLocationDetector.isMockLocation(location)) {
                detector.report(activity, location, true);
                showStatusMessage(state, activity,
                        "Sahte konum alg\u0131land\u0131. Sahte konum uygulamas\u0131n\u0131 kapatmadan mesai ba\u015flatamazs\u0131n\u0131z.");
                return;
            }
        }
        // location may still be null here; startLocationCheck and resolveAddress accept that.
        startLocationCheck(activity, location);
    }

    // Reuses the cached address when the location is within 200 m of the cached one.
    public static final void resolveAddress(MainActivity activity, Location location, ActionFunction callback) {
        // With no location there is nothing to look up, so the callback gets a null address
        // straight away.
        if (location == null) {
            callback.apply(null);
            return;
        }
        // Whatever address is cached is returned, even a null one, as long as its location is
        // close enough.
        KeyValue cached = ShiftManagerKt.lastLocation;
        if (cached != null) {
            Location previous = (Location) cached.first;
            String address = (String) cached.second;
            // Example: a fix 150 m from the cached one reuses the cached address, while 200 m or
            // more triggers a new lookup.
            if (previous.distanceTo(location) < 200.0F) {
                callback.apply(address);
                return;
            }
        }
        // Otherwise the lookup runs on a new thread, so this method returns before the callback
        // has been called.
        new Thread(new SwitchTask(activity, location, callback, (byte) 11)).start();
    }

    /**
     * The allowed distance is the reported accuracy capped at 30 m, plus 50 m, so it always lies
     * between 50 and 80 m. Example: accuracy 12 allows 62 m; accuracy 100 allows 80 m; accuracy 0
     * allows 50 m. A distance exactly at the limit passes.
     */
    public static final boolean isWithinAccuracy(Location location, double firmLat, double firmLng) {
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), firmLat, firmLng, results);
        return results[0] <= Math.min(location.getAccuracy(), 30.0F) + 50.0F;
    }

    /**
     * Checks a fix against the firm's coordinates. A mocked fix stops the start, and a close
     * enough fix goes on to startLocationCheck. A fix that is too far is either written locally
     * with error details (no firm code) or sent to the "mesai_baslatma_kontrolu" call, whose
     * ShiftCheckCallback receives the details.
     */
    public static final void validateLocationAndStart(MainActivity activity, Location location, double firmLat, double firmLng) {
        try {
            AppState state = AppState.INSTANCE;
            MockLocationDetector detector = MockLocationDetector.INSTANCE;
            // The mock check comes first, so a mocked fix is refused even if it lies inside the
            // allowed distance.
            if (MockLocationDetector.isMockLocation(location)) {
                detector.report(activity, location, true);
                showStatusMessage(state, activity,
                        "Sahte konum alg\u0131land\u0131. Sahte konum uygulamas\u0131n\u0131 kapatmadan mesai ba\u015flatamazs\u0131n\u0131z.");
                return;
            }
            float[] results = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), firmLat, firmLng, results);
            float accuracy = location.getAccuracy();
            // The distance computed above is used only for the error details; isWithinAccuracy
            // measures again on its own.
            if (isWithinAccuracy(location, firmLat, firmLng)) {
                startLocationCheck(activity, location);
                return;
            }
            // The four details record a location error, the firm code, the distance and the firm
            // name; the firm values may be null.
            KeyValue[] entries = new KeyValue[4];
            String firmCode = activity.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
            Boolean locationError = Boolean.TRUE;
            entries[0] = new KeyValue("konumHatasi", locationError);
            entries[1] = new KeyValue("firma", firmCode);
            // The distance is cut to whole metres toward zero, so 123.9 m is reported as 123.
            Integer distance = (int) results[0];
            entries[2] = new KeyValue("mesafe", distance);
            String firmName = activity.getSharedPreferences("kurye", 0).getString("firmaAdi", null);
            entries[3] = new KeyValue("firmaAdi", firmName);
            Map details = MapUtil.mapOf(entries);
            // Without a firm code there is nothing to ask the server, so the details are only
            // written for this location.
            if (firmCode == null) {
                ShiftRecordWriter.write(activity, location, details);
                return;
            }
            // The request carries the firm code as "f" with the raw coordinates and the accuracy,
            // so the server can judge the distance itself.
            JSONObject request = Helpers.jsonOf("f", firmCode).put("lat", location.getLatitude())
                    .put("lng", location.getLongitude()).put("dogruluk", accuracy);
            ApiClient2.call("mesai_baslatma_kontrolu", request).send(new ShiftCheckCallback(activity, location, details));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens the start flow: it announces the check in the banner, shows a blocking spinner and
     * starts a courier data sync whose completion goes to ActivityTask. The same dialog is handed
     * to a DelayedAction scheduled on the main looper 30 000 ms later.
     */
    public static final void startShiftCheck(MainActivity activity) {
        AppState state = AppState.INSTANCE;
        boolean bannerVisible = BannerManager.visible;
        BannerManager.announce("", "Mesai kontrol ediliyor\u2026", null, null, 48);
        // Any earlier dialog is closed first, so the static field never loses track of a dialog
        // that is still showing.
        dismissProgressDialog();
        Dialog dialog = new Dialog(activity);
        // Back presses cannot close it; it stays until a later step or the delayed action deals
        // with it.
        dialog.setCancelable(false);
        ProgressBar bar = new ProgressBar(activity);
        bar.setIndeterminate(true);
        bar.setPadding(48, 48, 48, 48);
        dialog.setContentView(bar);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the spinner shows and not a dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.show();
        // Stored only after show() succeeds, so dismissProgressDialog always sees a dialog that
        // was actually shown.
        ShiftManagerKt.progressDialog = dialog;
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(dialog, (byte) 16), 30000L);
        List listeners = CourierSync.listeners;
        // syncCourierData gets the activity and an ActivityTask to run with it; this method itself
        // returns right away.
        CourierSync.syncCourierData(activity, new ActivityTask(activity, (byte) 9));
    }

    /**
     * Can be called at any time, even with no dialog; it closes the tracked dialog if it is
     * showing and always clears the field.
     */
    public static final void dismissProgressDialog() {
        try {
            Dialog dialog = ShiftManagerKt.progressDialog;
            if (dialog != null) {
                // A dialog that is no longer showing is not dismissed again, only forgotten.
                if (!dialog.isShowing()) {
                    dialog = null;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Throwable e) {}
        // Cleared even if dismiss() threw, since any Throwable above is ignored; no stale
        // reference can be dismissed twice.
        ShiftManagerKt.progressDialog = null;
    }

    /**
     * Ends the running shift. Local state goes first (preferences, cache photos, services, mock
     * and break state), then the local session row on a background thread, then the remote
     * records. finishedBy, when not null, marks who ended the shift and enables the remote session
     * update and the shift record write. Any Throwable is rethrown unchecked.
     */
    public static final void stopShift(MainActivity activity, String finishedBy) {
        try {
            AppState state = AppState.INSTANCE;
            EmptyItems empty = EmptyItems.INSTANCE;
            String defaultType = "firma";
            String phone = "";
            SharedPreferences sharedPreferences = activity.getSharedPreferences("mesai", 0);
            // Read before anything changes, so ShiftCloseTask closes the session that was active
            // at the moment of the call.
            long sessionId = sharedPreferences.getLong("oturumId", -1L);
            // "aktif" turns false at once and "sonYerelDegisim" records the local change. The
            // planned end and the "mesaiDisi" flag are removed, so the status text no longer shows
            // a countdown.
            sharedPreferences.edit().putBoolean("aktif", false).putLong("sonYerelDegisim", System.currentTimeMillis())
                    .remove("planliBitis").remove("mesaiDisi").apply();
            // listFiles returns null when the cache directory cannot be read; that case deletes
            // nothing and reports 0.
            File[] files = activity.getCacheDir().listFiles(new PhotoFileFilter());
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            // The count shown is the number of matching files found; the result of each delete()
            // is not checked.
            ToastUtil.show(activity,
                    new StringBuilder("Mesai bitti, ").append(files != null ? files.length : 0)
                    .append(" foto\u011fraf silindi").toString(), 1);
            if (ForegroundController.isRunning(activity)) {
                ForegroundController.stop(activity);
            }
            // Runs after "aktif" was written false, so the button and status text already show the
            // stopped state.
            refreshShiftUi(activity);
            AppState.active = false;
            // The mock-location state is reset while holding the detector's lock, so the time and
            // location are cleared together.
            synchronized (MockLocationDetector.INSTANCE) {
                MockLocationDetector.lastMockTime = 0L;
                MockLocationDetector.lastMockLocation = null;
            }
            AppState.handler.removeCallbacksAndMessages(null);
            activity.stopService(new Intent(activity, KuryeService.class));
            QueueHelper.startQueueRequest(activity);
            AppState.started = false;
            // The break flag and "molaId" are captured before they are cleared, so the break can
            // still be closed both locally and remotely.
            boolean wasOnBreak = AppState.onBreak;
            SharedPreferences breakPrefs = activity.getSharedPreferences("mesai", 0);
            long breakId = breakPrefs.getLong("molaId", -1L);
            // This single timestamp is the end time for the session, the break and every remote
            // write that follows.
            long currentTimeMillis = System.currentTimeMillis();
            AppState.onBreak = false;
            breakPrefs.edit().remove("molada").remove("molaBaslangic").apply();
            if (wasOnBreak) {
                ShiftBreak.endBreak(activity, false);
            }
            QueueHelper.notifyBreakState(state);
            AppState.breakHandler.removeCallbacksAndMessages(null);
            activity.getBtnMenuMola().setText("Mola");
            // The database close runs off the main thread, since Room forbids queries there (see
            // closeStaleShifts).
            new Thread(new ShiftCloseTask(activity, sessionId, currentTimeMillis, wasOnBreak, breakId)).start();
            SharedPreferences kuryePrefs = activity.getSharedPreferences("kurye", 0);
            String firmCode = kuryePrefs.getString("firmaKodu", null);
            String storedPhone = activity.getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
            if (storedPhone != null) {
                phone = storedPhone;
            }
            StringBuilder builder = new StringBuilder();
            int length = phone.length();
            // Keeps only the digits of the stored phone number; for example "(0) 12-34" becomes
            // "01234". An empty result skips both remote writes below.
            for (int index = 0; index < length; index++) {
                char ch = phone.charAt(index);
                if (Character.isDigit(ch)) {
                    builder.append(ch);
                }
            }
            String digits = builder.toString();
            // The courier's live location is removed under "araciKurumlar" when "anaFirmaTuru" is
            // "araciKurum", and under "firmalar" otherwise, which is also the default.
            if (firmCode != null && digits.length() > 0) {
                String storedType = kuryePrefs.getString("anaFirmaTuru", "firma");
                String firmType = storedType != null ? storedType : defaultType;
                DataStore ref = new DataStore(empty, null);
                Helpers.childPath(ref, firmType.equals("araciKurum") ? "araciKurumlar" : "firmalar", firmCode, "kuryeler", digits)
                        .child("konum").set(null);
                // The courier's "yanFirmalar" entry under "basvurular" is then listened to with
                // KuryeTaskCallback.
                ref.child("basvurular").child(digits).child("yanFirmalar").listen(new KuryeTaskCallback(ref, digits, (byte) 6));
            }
            String sessionKey = sharedPreferences.getString("oturumFirebaseKey", null);
            String breakKey = sharedPreferences.getString("molaFirebaseKey", null);
            // The remote session can only be addressed when the key saved by beginShift is
            // present; shifts started without a firm or phone have none.
            if (firmCode != null && digits.length() > 0 && sessionKey != null) {
                String rootKey = ShiftBreak.firmaKeyFor(activity);
                DataStore sessionRef = Helpers.childPath(new DataStore(CollectionUtil.plus(empty, KeyUtils.toKey(rootKey)), null),
                        firmCode, "kuryeler", digits, "mesaiGecmisi").child(sessionKey);
                KeyValue[] entries = new KeyValue[1];
                Long endTime = currentTimeMillis;
                entries[0] = new KeyValue("bitis", endTime);
                Map update = MapUtil.mutableMapOf(entries);
                if (finishedBy != null) {
                    update.put("bitiren", finishedBy);
                }
                if (wasOnBreak && breakKey != null) {
                    update.put(Concat.concat("molalar/", breakKey, "/bitis"), currentTimeMillis);
                }
                // The update map is built in every case, but it is only sent when finishedBy is
                // given.
                if (finishedBy != null) {
                    sessionRef.update(update);
                }
            }
            if (finishedBy != null) {
                // A missing "baslangic" gives 0, and writeShiftRecord then leaves out every
                // session field and sends only the on-shift flag and time.
                long start = sharedPreferences.getLong("baslangic", 0L);
                Long endTime = currentTimeMillis;
                Map extra = Collections.singletonMap("bitiren", finishedBy);
                // Mask 32 sets bit 0x20, so the planned end passed on is null, while the "bitiren"
                // map is kept because bit 0x40 is clear.
                writeShiftRecordWithDefaults(activity, false, sessionKey, start, endTime, null, extra, 32);
            }
            String taskPlace = sharedPreferences.getString("gorevYeri", null);
            // When the courier ends a shift that had a task place, the task-place keys are kept
            // and TaskRunner3 is given the preferences 4 s later. In every other case they are
            // removed now.
            if (Checks.areEqual(finishedBy, "kurye") && taskPlace != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner3(sharedPreferences, activity), 4000L);
            } else {
                sharedPreferences.edit().remove("gorevYeri").remove("gorevYeriAdi").apply();
            }
            // Posted after breakHandler was cleared above, so this 90 s ShiftRunnable is the only
            // pending work left on it.
            AppState.breakHandler.postDelayed(new ShiftRunnable(activity, (byte) 1), 90000L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Brings the home screen in line with "aktif". The session id (-1 when inactive) goes to
     * UpdateChecker on a new thread, and the main content is always made visible. The shift button
     * and status line are updated only when the job type is known.
     */
    public static final void refreshShiftUi(MainActivity activity) {
        AppState state = AppState.INSTANCE;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("mesai", 0);
        boolean active = sharedPreferences.getBoolean("aktif", false);
        // "oturumId" is read only for an active shift, so an inactive one never passes a stale id.
        long sessionId = active ? sharedPreferences.getLong("oturumId", -1L) : -1L;
        new Thread(new UpdateChecker(sessionId, activity)).start();
        View container = activity.containerAnaIcerik;
        // 0 is View.VISIBLE; this runs before the job-type check, so the content shows even when
        // the method returns early.
        container.setVisibility(0);
        Map typeLabels = JobTypeManager.typeLabels;
        // With an unknown job type the button, menu and status text are left as they were.
        if (!JobTypeManager.isKnownType(activity)) {
            return;
        }
        TextView shiftButton = activity.btnMenuMesai;
        // The visibility set here is provisional: updateShiftStatusText, called at the end, sets
        // the status line's text and visibility again.
        if (active) {
            shiftButton.setText("Mesaiyi bitir");
            activity.getTxtMesaiDurumAna().setVisibility(8);
        } else {
            shiftButton.setText("Mesaiye ba\u015fla");
            activity.getTxtMesaiDurumAna().setVisibility(0);
        }
        // The menu is refreshed after the button label, and the status text after the menu.
        MenuRefresher.refresh(activity);
        updateShiftStatusText(activity);
    }

    /**
     * Starts the shift locally and remotely. byManager is true for a start made by a manager,
     * which also clears any task place first. Preference writes happen before the UI refresh, so
     * the refresh sees an active shift. Any Throwable is rethrown unchecked.
     */
    public static final void beginShift(MainActivity activity, boolean byManager) {
        try {
            AppState state = AppState.INSTANCE;
            dismissProgressDialog();
            CourierSync.syncCourierData(activity, null);
            // Starting a shift turns off the "bosta_calis" flag when it is set, and prepares the
            // "kurye_ilan_modu_ayarla" call with "acik" false.
            if (activity.getSharedPreferences("bosta_calis", 0).getBoolean("aktif", false)) {
                SharedPreferences idlePrefs = activity.getSharedPreferences("bosta_calis", 0);
                if (idlePrefs.getBoolean("aktif", false)) {
                    idlePrefs.edit().putBoolean("aktif", false).apply();
                }
                JSONObject request = new JSONObject().put("acik", false);
                ApiClient2.call("kurye_ilan_modu_ayarla", request);
            }
            SharedPreferences sharedPreferences = activity.getSharedPreferences("mesai", 0);
            // Read before the new start is stored; ShiftStartTask receives this previous value.
            long lastActive = sharedPreferences.getLong("sonAktifZaman", 0L);
            long currentTimeMillis = System.currentTimeMillis();
            ShiftProgram program = findActiveProgram(activity, currentTimeMillis);
            // A day-off program is treated as no program from here on.
            if (program == null || program.dayOff) {
                program = null;
            }
            int inProgram;
            // The window is half-open: a start exactly at the program end is outside it.
            if (program != null && currentTimeMillis >= program.start && currentTimeMillis < program.end) {
                inProgram = 1;
            } else {
                inProgram = 0;
            }
            long serverEnd = sharedPreferences.getLong("sunucuPlanliBitis", 0L);
            Long serverPlannedEnd = serverEnd;
            // The server's planned end is used only for a courier start outside the program
            // window, and only if it is still in the future.
            if (byManager || inProgram != 0 || serverEnd <= currentTimeMillis) {
                serverPlannedEnd = null;
            }
            String serverProgram = sharedPreferences.getString("sunucuProgram", null);
            // Both server keys are removed on every start, so one stored plan is applied at most
            // once.
            sharedPreferences.edit().remove("sunucuPlanliBitis").remove("sunucuProgram").apply();
            Long plannedEnd;
            // Example: a 09:00-17:00 program started at 10:00 is inside the window, so the plan
            // ends at 17:00 whatever the server stored.
            if (inProgram != 0) {
                plannedEnd = program.end;
            } else {
                plannedEnd = serverPlannedEnd;
            }
            // "program" when inside the window or when a server end applies; else "programDisi"
            // when a program exists but now is outside it; else "programsiz". Example: a
            // 09:00-17:00 program started at 08:50 (allowed 15 minutes early) gives "programDisi"
            // and no planned end.
            String startType = inProgram == 0 && serverPlannedEnd == null ? program != null ? "programDisi" : "programsiz" : "program";
            String starter = byManager ? "yonetici" : "kurye";
            Map extra = MapUtil.mutableMapOf(new KeyValue("baslatan", starter), new KeyValue("baslatmaTuru", startType));
            if (program != null) {
                // An empty range, as in a day-off program, is not written.
                String range = program.range;
                if (range.length() <= 0) {
                    range = null;
                }
                if (range != null) {
                    extra.put("program", range);
                }
            }
            // When the server plan is used, its program label replaces the local range.
            if (serverPlannedEnd != null && serverProgram != null) {
                extra.put("program", serverProgram);
            }
            if (byManager) {
                // commit() writes synchronously, so the "gorevYeri" read just below already sees
                // the removal.
                sharedPreferences.edit().remove("gorevYeri").remove("gorevYeriAdi").commit();
            }
            String taskPlace = sharedPreferences.getString("gorevYeri", null);
            String phone = "";
            if (taskPlace != null) {
                extra.put("gorevYeri", taskPlace);
                String taskPlaceName = sharedPreferences.getString("gorevYeriAdi", "");
                extra.put("gorevYeriAdi", taskPlaceName == null ? "" : taskPlaceName);
            }
            // "planliBitis" stores 0 when there is no planned end, and updateShiftStatusText only
            // counts down while it is after now, so 0 shows no countdown.
            sharedPreferences.edit().putLong("baslangic", currentTimeMillis).putBoolean("aktif", true)
                    .putLong("sonYerelDegisim", currentTimeMillis)
                    .putLong("planliBitis", plannedEnd != null ? plannedEnd.longValue() : 0L).putBoolean("mesaiDisi", false).apply();
            // A pending status message is dropped so that it cannot be shown after the shift
            // begins.
            AppState.statusMessage = null;
            ToastUtil.show(activity, "Mesai ba\u015flad\u0131", 0);
            ArrayList notifications = NotificationHelper.history;
            NotificationHelper.showNotification(activity, "Mesai Ba\u015flad\u0131",
                    "Mesai ba\u015far\u0131yla ba\u015flat\u0131ld\u0131, iyi \u00e7al\u0131\u015fmalar!", "mesai");
            refreshShiftUi(activity);
            LocationHelper.startTracking(activity);
            // startForegroundService can throw when the app is in the background. That failure is
            // only logged, and the shift stays started.
            try {
                activity.startForegroundService(new Intent(activity, KuryeService.class));
            } catch (Exception e) {
                Log.w("ServisBaslatici",
                        "\u00d6n plan servisi ba\u015flat\u0131lamad\u0131 (uygulama arka planda olabilir): "
                        + e.getMessage());
            }
            AppState.started = true;
            QueueHelper.refreshQueue(activity);
            StatusNotifier.setStatus(activity, "bosta");
            SharedPreferences kuryePrefs = activity.getSharedPreferences("kurye", 0);
            String storedFirmCode = kuryePrefs.getString("firmaKodu", "");
            String firmCode = storedFirmCode == null ? "" : storedFirmCode;
            String storedFirmName = kuryePrefs.getString("firmaAdi", "");
            String firmName = storedFirmName == null ? "" : storedFirmName;
            long startTime = currentTimeMillis;
            // All of these values are taken at start, so a later preference change does not alter
            // what ShiftStartTask receives.
            new Thread(new ShiftStartTask(activity, startTime, firmCode, firmName, sharedPreferences, lastActive)).start();
            String sessionFirmCode = activity.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
            String sessionPhone = activity.getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
            if (sessionPhone == null) {
                sessionPhone = "";
            }
            StringBuilder builder = new StringBuilder();
            int length = sessionPhone.length();
            for (int index = 0; index < length; index++) {
                char ch = sessionPhone.charAt(index);
                if (Character.isDigit(ch)) {
                    builder.append(ch);
                }
            }
            String digits = builder.toString();
            EmptyItems empty = EmptyItems.INSTANCE;
            String sessionKey;
            if (sessionFirmCode != null && digits.length() > 0) {
                String rootKey = ShiftBreak.firmaKeyFor(activity);
                // push() makes a new child key under "mesaiGecmisi", so every start creates its
                // own remote session record.
                DataStore sessionRef = new DataStore(CollectionUtil.plus(empty, KeyUtils.toKey(rootKey)), null)
                        .child(sessionFirmCode).child("kuryeler").child(digits).child("mesaiGecmisi").push();
                List path = sessionRef.path;
                Map startEntry = Collections.singletonMap("baslangic", startTime);
                Map plannedEntry;
                if (plannedEnd != null) {
                    plannedEntry = Collections.singletonMap("planliBitis", plannedEnd.longValue());
                } else {
                    plannedEntry = EmptyEntries.INSTANCE;
                }
                sessionRef.set(MapUtil.plus(MapUtil.plus(startEntry, plannedEntry), extra));
                // The generated key is the last path segment. It is saved as "oturumFirebaseKey",
                // which stopShift later uses to close this same record.
                sessionKey = (String) CollectionUtil.last(path);
                sharedPreferences.edit().putString("oturumFirebaseKey", (String) CollectionUtil.last(path)).apply();
            } else {
                sessionKey = null;
            }
            // sessionKey is null when there is no firm code or no phone digits; writeShiftRecord
            // then sends only the on-shift flag and time.
            writeShiftRecord(activity, true, sessionKey, startTime, null, plannedEnd, extra);
            String courierFirmCode = activity.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
            if (courierFirmCode != null) {
                String courierPhone = activity.getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
                if (courierPhone != null) {
                    phone = courierPhone;
                }
                StringBuilder courierBuilder = new StringBuilder();
                int courierLength = phone.length();
                for (int index = 0; index < courierLength; index++) {
                    char ch = phone.charAt(index);
                    if (Character.isDigit(ch)) {
                        courierBuilder.append(ch);
                    }
                }
                String courierDigits = courierBuilder.toString();
                // History and application lookups are skipped when the phone number has no digits.
                if (courierDigits.length() != 0) {
                    DataStore ref = new DataStore(empty, null);
                    String courierPath = new StringBuilder(ShiftBreak.firmaKeyFor(activity)).append('/').append(courierFirmCode)
                            .append("/kuryeler/").append(courierDigits).toString();
                    // Fetched once, not listened to; HistoryCallback receives the new session key
                    // together with the path it was read from.
                    PendingResult history = ref.child(courierPath).child("mesaiGecmisi").get();
                    HistoryCallback historyCallback = new HistoryCallback(sessionKey, ref, courierPath, (byte) 1);
                    history.addListener(new SuccessListener(historyCallback, (byte) 25));
                    // The same three application fields are queried here as in updateApplications,
                    // each with its own callback carrying the phone digits and the session key.
                    for (String field : (List<String>) ListUtil.listOf(new String[]{"yanFirmalar", "hat2YanFirmalar",
                            "hat3YanFirmalar"})) {
                        PendingResult applications = ref.child("basvurular").child(courierDigits).child(field).get();
                        HistoryCallback applicationCallback = new HistoryCallback(courierDigits, ref, sessionKey, (byte) 0);
                        applications.addListener(new SuccessListener(applicationCallback, (byte) 24));
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When no shift is active, this starts the check flow at once. Ending an active shift needs
     * confirmation, since the message warns that the shift's receipt photos will be deleted.
     */
    public static final void toggleShift(MainActivity activity) {
        AppState state = AppState.INSTANCE;
        if (!activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) {
            startShiftCheck(activity);
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Mesaiyi bitir";
        params.message = "Mesaiyi bitirmek istedi\u011finize emin misiniz? Bu mesaideki adisyon foto\u011fraflar\u0131 silinecek.";
        builder.setPositiveButton("Evet, Bitir", new ConfirmStopListener(activity, (byte) 3));
        // A null listener on the negative button only closes the dialog, and the shift keeps
        // running.
        builder.setNegativeButton("Vazge\u00e7", null);
        builder.show();
    }

    /**
     * Closes any progress dialog and stores the message with its time, so updateShiftStatusText
     * can keep showing it after the toast. The state argument is not read.
     */
    public static final void showStatusMessage(AppState state, MainActivity activity, String message) {
        dismissProgressDialog();
        AppState.statusMessage = message;
        // The time starts the 180 000 ms (3 minute) window in which the inactive status line shows
        // this message.
        AppState.statusMessageTime = System.currentTimeMillis();
        ToastUtil.show(activity, message, 1);
    }

    /**
     * Builds the home status line from shift preferences, the temporary range, the program and the
     * recent status message. Nothing is done once the activity is finishing or destroyed. Every
     * branch sets the visibility itself, as 0 for visible or 8 for gone.
     */
    public static final void updateShiftStatusText(MainActivity activity) {
        AppState state = AppState.INSTANCE;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("mesai", 0);
            long now = System.currentTimeMillis();
            TextView view = activity.getTxtMesaiDurumAna();
            SharedPreferences programPrefs = activity.getSharedPreferences("mesai_programi", 0);
            String noPrefix = "";
            String tempStart = programPrefs.getString("gecici_bas", "");
            if (tempStart == null) {
                tempStart = "";
            }
            String tempEnd = programPrefs.getString("gecici_bit", "");
            if (tempEnd == null) {
                tempEnd = "";
            }
            String tempText;
            // The temporary note needs both dates; text compare works because "yyyy-MM-dd" is
            // zero-padded. Only the end is checked, so the note also shows before the range
            // begins.
            if (tempStart.length() != 0 && tempEnd.length() != 0) {
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                // After the end date the note disappears. On the end date it shows the last-day
                // text, and before it, the "dd.MM" range built by toDisplayDate.
                if (today.compareTo(tempEnd) <= 0) {
                    if (today.equals(tempEnd)) {
                        tempText = "Ge\u00e7ici \u00e7al\u0131\u015fman\u0131zda bug\u00fcn son g\u00fcn\u00fcn\u00fcz";
                    } else {
                        tempText = "Bu firmada " + toDisplayDate(tempStart) + "\u2013" + toDisplayDate(tempEnd)
                                + " aras\u0131 ge\u00e7ici \u00e7al\u0131\u015f\u0131yorsunuz";
                    }
                } else {
                    tempText = null;
                }
            } else {
                tempText = null;
            }
            boolean active = sharedPreferences.getBoolean("aktif", false);
            // pool stays 1 only when the task place contains "havuz"; that adds a prefix before
            // the place name.
            int pool = 1;
            if (active) {
                long plannedEnd = sharedPreferences.getLong("planliBitis", 0L);
                String endTime = Helpers.formatTime(plannedEnd, new SimpleDateFormat("HH:mm", new Locale("tr")));
                long remaining = plannedEnd - now;
                // Rounds up to whole minutes for a positive remaining time: 61 000 ms gives 2, 60
                // 000 gives 1 and 1 ms gives 1.
                long remainingMinutes = (59999L + remaining) / 60000L;
                String taskPlace = sharedPreferences.getString("gorevYeri", null);
                if (taskPlace == null || !StringSearch.contains(taskPlace, "havuz", false)) {
                    pool = 0;
                }
                String placeName = sharedPreferences.getString("gorevYeriAdi", null);
                String placeText;
                SharedPreferences kuryePrefs;
                // A non-blank "gorevYeriAdi" is used as the place name; a missing or blank one
                // falls back to the firm name from "kurye".
                if (placeName != null) {
                    if (StringUtil.isBlank(placeName)) {
                        placeName = null;
                    }
                    if (placeName != null) {
                        placeText = null;
                    } else {
                        kuryePrefs = activity.getSharedPreferences("kurye", 0);
                        placeText = null;
                        placeName = kuryePrefs.getString("firmaAdi", null);
                    }
                } else {
                    kuryePrefs = activity.getSharedPreferences("kurye", 0);
                    placeText = null;
                    placeName = kuryePrefs.getString("firmaAdi", null);
                }
                if (placeName != null) {
                    // With no name from either source, placeText stays null and the place line is
                    // left out.
                    placeText = Concat.appendAll(new StringBuilder("Mesaidesiniz \u00b7 "), pool != 0 ? "Havuz: " : noPrefix, placeName);
                }
                // An extra-time shift shows its end time while the planned end is still ahead.
                // Minutes are added only in the last 15 minutes (900 000 ms).
                if (sharedPreferences.getBoolean("mesaiDisi", false) && plannedEnd > now) {
                    view.setText(joinLines(placeText,
                            appendLine(tempText,
                            Concat.builder("Ek mesai (", endTime, "'e kadar")
                            .append(remaining <= 900000L ? ", " + remainingMinutes + " dk kald\u0131)" : ")").toString())));
                    view.setVisibility(0);
                    return;
                }
                // A normal shift shows nothing about its end until 15 minutes remain; after the
                // planned end passes, this branch no longer applies.
                if (plannedEnd > now && remaining <= 900000L) {
                    view.setText(joinLines(placeText, appendLine(tempText,
                            "Mesainiz " + endTime + "'de bitecek (" + remainingMinutes + " dk kald\u0131)")));
                    view.setVisibility(0);
                    return;
                }
                // With no place and no temporary note, the line is hidden for an active shift.
                if (tempText == null && placeText == null) {
                    view.setVisibility(8);
                    return;
                }
                view.setText(joinLines(placeText, tempText));
                view.setVisibility(0);
                return;
            }
            String statusMessage = AppState.statusMessage;
            // A status message from showStatusMessage wins for 3 minutes after it was set, but
            // only while no shift is active.
            if (statusMessage != null && now - AppState.statusMessageTime < 180000L) {
                view.setText(statusMessage);
                view.setVisibility(0);
                return;
            }
            // Otherwise the line depends on the program: a day off, an upcoming program with its
            // range, or the plain not-on-shift text. The temporary note comes after it.
            ShiftProgram program = findActiveProgram(activity, now);
            view.setText(appendLine(tempText,
                    program != null && program.dayOff ? "Mesaide de\u011filsiniz (bug\u00fcn izinlisiniz)"
                    : program != null && now < program.start
                    ? Concat.appendAll(new StringBuilder("Mesaide de\u011filsiniz. Mesainiz "), program.range, " aras\u0131ndad\u0131r")
                    : "Mesaide de\u011filsiniz"));
            view.setVisibility(0);
        }
    }

    // Puts the optional suffix on a new line after the text.
    public static final String appendLine(String suffix, String text) {
        if (suffix != null) {
            return new StringBuilder(text).append('\n').append(suffix).toString();
        }
        return text;
    }

    /**
     * Joins the two parts with a newline through CollectionUtil.joinToString.
     */
    public static final String joinLines(String first, String second) {
        return CollectionUtil.joinToString(ArrayUtil.toList(new String[]{first, second}), "\n", null, 62);
    }

    // Yesterday's program still counts while it runs past midnight; otherwise today's is used.
    public static final ShiftProgram findActiveProgram(Context context, long now) {
        // The day names start on Monday; findProgramForDay turns the Calendar weekday into an
        // index of this list.
        AppState state = AppState.INSTANCE;
        List days = ListUtil.listOf(new String[]{"Pazartesi", "Sal\u0131", "\u00c7ar\u015famba", "Per\u015fembe", "Cuma",
                "Cumartesi", "Pazar"});
        SharedPreferences sharedPreferences = context.getSharedPreferences("mesai_programi", 0);
        // Example: yesterday set to 22:00-06:00 and now is 03:00 today. Yesterday's program ends
        // at 06:00 today, which is after now, so it is returned instead of today's.
        ShiftProgram program = findProgramForDay(sharedPreferences, days, now, -1);
        // A day-off or already ended program from yesterday falls through, and today's program, or
        // null, is returned.
        if (program != null && !program.dayOff && now < program.end) {
            return program;
        }
        return findProgramForDay(sharedPreferences, days, now, 0);
    }

    /**
     * Builds the program for the day at now plus dayOffset days. It returns null when that date
     * lies outside a set temporary range, when the day has no hours, or when the hours cannot be
     * parsed. A day off is returned with zero times and an empty range.
     */
    public static final ShiftProgram findProgramForDay(SharedPreferences preferences, List days, long now, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Field 6 is Calendar.DAY_OF_YEAR, so an offset of -1 moves to the previous day, across
        // month and year ends as well.
        calendar.add(6, dayOffset);
        String end = "";
        String tempStart = preferences.getString("gecici_bas", "");
        if (tempStart == null) {
            tempStart = "";
        }
        String tempEnd = preferences.getString("gecici_bit", "");
        if (tempEnd == null) {
            tempEnd = "";
        }
        // The range applies only when "gecici_bas" is set. If "gecici_bit" is empty, every date
        // compares greater than it, so null is returned.
        if (tempStart.length() > 0) {
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
            if (date.compareTo(tempStart) < 0 || date.compareTo(tempEnd) > 0) {
                return null;
            }
        }
        // Calendar weeks start on Sunday; the day list starts on Monday.
        String day = (String) days.get((calendar.get(7) + 5) % 7);
        String start = preferences.getString(day + "_baslangic", "");
        if (start == null) {
            start = "";
        }
        String storedEnd = preferences.getString(day + "_bitis", "");
        if (storedEnd != null) {
            end = storedEnd;
        }
        // Both times must be set; a day with only one of them has no program.
        if (start.length() != 0 && end.length() != 0) {
            // "izin" in either field marks a day off; the zero times are never used as a window
            // because callers check dayOff first.
            if (start.equals("izin") || end.equals("izin")) {
                return new ShiftProgram(0L, 0L, "", true);
            }
            Iterable startParts = (Iterable) StringUtil.split(start, new String[]{":"});
            ArrayList startValues = new ArrayList<>();
            for (String part : (Iterable<String>) startParts) {
                // Parts that are not numbers are dropped, so "9:xx" leaves one value and fails the
                // two-value check below.
                Integer value = NumberParser.toIntOrNull(part);
                if (value != null) {
                    startValues.add(value);
                }
            }
            Iterable endParts = (Iterable) StringUtil.split(end, new String[]{":"});
            ArrayList endValues = new ArrayList<>();
            for (String part : (Iterable<String>) endParts) {
                Integer value = NumberParser.toIntOrNull(part);
                if (value != null) {
                    endValues.add(value);
                }
            }
            // The values are not range-checked; Calendar is lenient by default, so an hour such as
            // 25 rolls into the next day.
            if (startValues.size() == 2 && endValues.size() == 2) {
                // Seconds and milliseconds are zeroed so that start and end fall on exact minutes
                // (13 is SECOND, 14 MILLISECOND, 11 HOUR_OF_DAY, 12 MINUTE).
                calendar.set(13, 0);
                calendar.set(14, 0);
                calendar.set(11, ((Number) startValues.get(0)).intValue());
                calendar.set(12, ((Number) startValues.get(1)).intValue());
                // The start is read before the same calendar is moved to the end time, so both
                // stay on the chosen day unless the rollover below applies.
                long startMillis = calendar.getTimeInMillis();
                calendar.set(11, ((Number) endValues.get(0)).intValue());
                calendar.set(12, ((Number) endValues.get(1)).intValue());
                int endHourMinutes = ((Number) endValues.get(0)).intValue() * 60;
                int endMinutes = ((Number) endValues.get(1)).intValue() + endHourMinutes;
                int startHourMinutes = ((Number) startValues.get(0)).intValue() * 60;
                // An end not after the start means the shift ends on the next day.
                if (endMinutes <= ((Number) startValues.get(1)).intValue() + startHourMinutes) {
                    calendar.add(6, 1);
                }
                // Example: "22:00"-"06:00" gives 360 minutes against 1320, so the end moves to
                // 06:00 on the next day. Equal times give a 24-hour program. The range keeps the
                // raw strings, as in "22:00-06:00".
                return new ShiftProgram(startMillis, calendar.getTimeInMillis(),
                        new StringBuilder(start).append('-').append(end).toString(), false);
            }
        }
        return null;
    }

    /**
     * Asks whether to start a shift with no program. Any progress dialog is closed first, so the
     * question is not hidden behind the spinner.
     */
    public static final void showNoShiftDialog(MainActivity activity, Task onContinue) {
        dismissProgressDialog();
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Kay\u0131tl\u0131 mesainiz yok";
        params.message = "\u015eu an i\u00e7in kay\u0131tl\u0131 mesainiz yok. Y\u00f6neticinizden mesai a\u00e7mas\u0131n\u0131 istemeniz \u00f6nerilir.\n\nYine de programs\u0131z mesai ba\u015flatmak istiyor musunuz?";
        builder.setNegativeButton("Vazge\u00e7", null);
        // Only "Devam" goes on, through ClickHandler with onContinue; cancelling leaves no shift
        // started.
        builder.setPositiveButton("Devam", new ClickHandler(activity, onContinue, (byte) 17));
        builder.show();
    }

    /**
     * The flow goes on only while the activity is alive. Without a firm code the location plays no
     * part, and the program checks run at once. With a firm code, the address is resolved and
     * PendingKey gets the location, the activity and a DialogHandler.
     */
    public static final void startLocationCheck(MainActivity activity, Location location) {
        AppState state = AppState.INSTANCE;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The location may be null here; this branch does not use it.
            if (activity.getSharedPreferences("kurye", 0).getString("firmaKodu", null) == null) {
                validateAndStart(activity);
                return;
            }
            DialogHandler dialogHandler = new DialogHandler(activity, location, (byte) 0);
            // resolveAddress may call back at once (null location or cached address) or later from
            // its own thread.
            resolveAddress(activity, location, new PendingKey(location, activity, dialogHandler, (byte) 20));
        }
    }

    /**
     * Builds one update map with the on-shift flag and its time. The session fields go under
     * "mesaiGecmisi/<key>/…", and updateApplications sends the map on. Example: key K with extra
     * {"baslatan": "kurye"} adds "mesaiGecmisi/K/baslangic" and "mesaiGecmisi/K/baslatan".
     */
    public static final void writeShiftRecord(Context context, boolean onShift, String sessionKey, long start, Long end,
            Long plannedEnd, Map extra) throws IOException {
        AppState state = AppState.INSTANCE;
        KeyValue[] entries = new KeyValue[2];
        Boolean onShiftValue = onShift;
        entries[0] = new KeyValue("mesaideMi", onShiftValue);
        Long statusTime = System.currentTimeMillis();
        entries[1] = new KeyValue("mesaiDurumZamani", statusTime);
        Map update = MapUtil.mutableMapOf(entries);
        // Session fields need both a key and a start above 0; otherwise only the flag and time are
        // sent.
        if (sessionKey != null && start > 0L) {
            update.put(Concat.concat("mesaiGecmisi/", sessionKey, "/baslangic"), start);
            if (end != null) {
                update.put("mesaiGecmisi/" + sessionKey + "/bitis", end);
            }
            if (plannedEnd != null) {
                update.put("mesaiGecmisi/" + sessionKey + "/planliBitis", plannedEnd);
            }
            // Extra entries are written after the fixed fields, so an extra key named "bitis" or
            // "planliBitis" overwrites that field.
            for (Map.Entry entry : (Set<Map.Entry>) extra.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                update.put("mesaiGecmisi/" + sessionKey + "/" + key, value);
            }
        }
        // The task place comes from "gorevYeri" at the time of the call and travels with the
        // update.
        updateApplications(context, update, context.getSharedPreferences("mesai", 0).getString("gorevYeri", null));
    }

    /**
     * Lets a caller drop arguments through mask bits: 0x20 sends a null planned end, and 0x40
     * sends empty extras. Other bits have no effect here.
     */
    public static void writeShiftRecordWithDefaults(Context context, boolean onShift, String sessionKey, long start, Long end,
            Long plannedEnd, Map extra, int mask) throws IOException {
        AppState state = AppState.INSTANCE;
        // Example: mask 32 (0x20) drops the planned end and keeps the extras; mask 96 would drop
        // both.
        writeShiftRecord(context, onShift, sessionKey, start, end, (mask & 0x20) != 0 ? null : plannedEnd,
                (mask & 0x40) != 0 ? EmptyEntries.INSTANCE : extra);
    }

    /**
     * Sends an update through the courier's three application entries. Nothing is sent when the
     * stored phone number has no digits, so updates from shifts without a phone are only built.
     */
    public static final void updateApplications(Context context, Map update, String taskPlace) throws IOException {
        AppState state = AppState.INSTANCE;
        SharedPreferences sharedPreferences = context.getSharedPreferences("hesap_kurye", 0);
        String phone = "";
        String storedPhone = sharedPreferences.getString("telefon", "");
        if (storedPhone != null) {
            phone = storedPhone;
        }
        StringBuilder builder = new StringBuilder();
        int length = phone.length();
        for (int index = 0; index < length; index++) {
            char ch = phone.charAt(index);
            if (Character.isDigit(ch)) {
                builder.append(ch);
            }
        }
        String digits = builder.toString();
        // The same digit filter as in stopShift and beginShift; the digits are used as the key
        // under "basvurular".
        if (digits.length() != 0) {
            DataStore ref = new DataStore(EmptyItems.INSTANCE, null);
            // Each field gets its own listener with the same update map and task place, so a
            // courier listed under several fields gets one callback per field.
            for (String field : (List<String>) ListUtil.listOf(new String[]{"yanFirmalar", "hat2YanFirmalar", "hat3YanFirmalar"})) {
                Helpers.childPathOf(ref, "basvurular", digits, field)
                        .listen(new CourierTaskCallback(taskPlace, ref, digits, update, (byte) 3));
            }
        }
    }

    /**
     * Sends a fix to the firm only when a firm code is stored. The address is resolved first, and
     * SwitchTask2 receives the location, the details and the firm code.
     */
    public static final void sendLocationToFirm(MainActivity activity, Location location, Map details) {
        AppState state = AppState.INSTANCE;
        String firmCode = activity.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
        if (firmCode == null) {
            return;
        }
        // details are passed on as given; this method does not change them.
        resolveAddress(activity, location, new SwitchTask2(activity, location, details, firmCode));
    }

    /**
     * Runs the program checks in a fixed order and stops at the first failure with a status
     * message. Only a fitting program reaches beginShift; with no program but free starts allowed,
     * the user is asked first.
     */
    public static final void validateAndStart(MainActivity activity) {
        AppState state = AppState.INSTANCE;
        long now = System.currentTimeMillis();
        ShiftProgram program = findActiveProgram(activity, now);
        SharedPreferences kuryePrefs = activity.getSharedPreferences("kurye", 0);
        // Free starts are allowed unless "serbestMesaiAcabilir" was stored as false.
        boolean freeShiftAllowed = kuryePrefs.getBoolean("serbestMesaiAcabilir", true);
        int hasFirm;
        if (kuryePrefs.getString("firmaKodu", null) != null) {
            hasFirm = 1;
        } else {
            hasFirm = 0;
        }
        SharedPreferences programPrefs = activity.getSharedPreferences("mesai_programi", 0);
        Iterable days = (Iterable) ListUtil.listOf(new String[]{"Pazartesi", "Sal\u0131", "\u00c7ar\u015famba",
                "Per\u015fembe", "Cuma", "Cumartesi", "Pazar"});
        int hasAnyDay = 0;
        // A day counts as set if its start text is non-empty, so a day marked "izin" also counts.
        if (!(days instanceof Collection) || !((Collection) days).isEmpty()) {
            Iterator iterator = days.iterator();
            while (iterator.hasNext()) {
                String dayStart = programPrefs.getString((String) iterator.next() + "_baslangic", "");
                if (dayStart != null && dayStart.length() != 0) {
                    hasAnyDay = 1;
                    break;
                }
            }
        }
        // No firm code is checked before anything else, so a user without a firm always gets this
        // message.
        if (hasFirm == 0) {
            showStatusMessage(state, activity,
                    "Mesainiz yok, mesai ba\u015flat\u0131lamaz. Firman\u0131z mesai a\u00e7\u0131nca ba\u015flatabilirsiniz.");
            return;
        }
        // No day set at all is reported separately from "no program right now".
        if (hasFirm != 0 && hasAnyDay == 0) {
            showStatusMessage(state, activity,
                    "Kay\u0131tl\u0131 mesainiz yok. Y\u00f6neticinizden g\u00fcnl\u00fck, haftal\u0131k ya da ayl\u0131k mesai a\u00e7mas\u0131n\u0131 isteyin.");
            return;
        }
        // A day off blocks the start even when free starts are allowed.
        if (program != null && program.dayOff) {
            showStatusMessage(state, activity, "Bug\u00fcn izinlisiniz, mesai ba\u015flatamazs\u0131n\u0131z");
            return;
        }
        // A program can be missing because today has no hours, because its hours do not parse, or
        // because today is outside the temporary range; free starts decide all three cases.
        if (program == null && !freeShiftAllowed) {
            showStatusMessage(state, activity, "Size atanm\u0131\u015f mesai saati yok, mesai ba\u015flatamazs\u0131n\u0131z");
            return;
        }
        if (program != null) {
            // The shift may be started at most 15 minutes early.
            long earliest = program.start - 900000L;
            if (now < earliest) {
                showStatusMessage(state, activity,
                        "Mesainiz " + program.range + " aras\u0131ndad\u0131r; en erken "
                        + new SimpleDateFormat("HH:mm", new Locale("tr")).format(new Date(earliest))
                        + "'te (15 dk \u00f6nce) ba\u015flatabilirsiniz");
                return;
            }
        }
        // findActiveProgram can return today's program after it ended. Example: 09:00-17:00 at
        // 18:00 gets the ended message here.
        if (program != null && now >= program.end) {
            showStatusMessage(state, activity, "Bug\u00fcnk\u00fc mesainiz " + program.range + " aras\u0131ndayd\u0131 ve sona erdi");
            return;
        }
        // Reached only when free starts are allowed; the dialog's "Devam" hands on to
        // ActivityTask.
        if (program == null) {
            showNoShiftDialog(activity, new ActivityTask(activity, (byte) 8));
            return;
        }
        AppState current = AppState.INSTANCE;
        // Only a start inside the early window and before the program end gets here, and it always
        // counts as a courier start.
        beginShift(activity, false);
    }

    // The home screen (re)opened: its shift line, menu and break follow the stored shift, and a
    // running shift's tracking goes on.
    public static final void syncShift(MainActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("mesai", 0);
        boolean active = prefs.getBoolean("aktif", false);
        // A stored break flag counts only for an active shift, so a leftover "molada" after a stop
        // does not put the user on break.
        AppState.onBreak = active && prefs.getBoolean("molada", false);
        refreshShiftUi(activity);
        // Tracking resumes for an active shift unless the "bosta_calis" flag is set.
        if (active && !activity.getSharedPreferences("bosta_calis", 0).getBoolean("aktif", false)) {
            LocationHelper.startTracking(activity);
        }
    }

    // A start that lacked a location is tried again (mesai.konumDuzelt).
    public static final void retryShiftStart(MainActivity activity) {
        startShiftCheck(activity);
    }

    /**
     * Same as toggleShift: the check flow when no shift is active, the end confirmation when one
     * is.
     */
    public static final void onShiftButtonClicked(MainActivity activity) {
        toggleShift(activity);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Runs one of three background jobs, chosen by mode. Mode 0 calls "uygulama_surumu" for a package
 * name and, if the reply names a higher version and a URL, stores an UpdateInfo in
 * UpdateChecker2.pendingInfo and posts a BasePresenter in mode 4 with it. Mode 1 closes stale
 * shifts for a MainActivity. Any other mode, unless the PaketlerimActivity is finishing, requests
 * "paket_ilani_basvurularim" and routes the reply to a CompletionListener holding a
 * PaketRefreshTask. The two-argument constructor always builds mode 1.
 */
package unnamed;

import android.util.Log;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;

import java.util.Map;

import org.json.JSONObject;

public final class UpdateChecker implements Runnable {
    public final byte mode;
    /**
     * In mode 0 a String package name, in mode 1 a MainActivity, otherwise a PaketlerimActivity;
     * run casts it to match the mode.
     */
    public final Object target;
    /**
     * In mode 0 the installed version compared against the reply; the other modes pass it on to
     * their calls.
     */
    public final long currentVersion;

    public UpdateChecker(long version, MainActivity target) {
        this.mode = 1;
        TrackingState state = TrackingState.INSTANCE;
        this.target = target;
        this.currentVersion = version;
    }

    public UpdateChecker(Object target, long version, byte mode) {
        this.mode = mode;
        this.target = target;
        this.currentVersion = version;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final String paket = (String) this.target;
                final long currentVersion = this.currentVersion;
                Map map = null;
                try {
                    CourierRepository repository = CourierRepository.INSTANCE;
                    WorkQueue queue = WorkQueue.INSTANCE;
                    final Object f = CourierRepository.fromJson(WorkQueue.callFunction(
                            "uygulama_surumu",
                            new JSONObject().put("paket", paket)
                    ));
                    // A reply that is not a Map leaves map null, and the check ends without
                    // action.
                    if (f instanceof Map) {
                        map = (Map) f;
                    }
                } catch (Exception e) {
                    Log.i("Guncelleme", "Sürüm sorulamadı: " + e.getMessage());
                    UpdateChecker2.lastCheckTime = 0L;
                }
                if (map != null) {
                    final Object value = map.get("");
                    Number n;
                    if (value instanceof Number) {
                        n = (Number) value;
                    } else {
                        n = null;
                    }
                    if (n != null) {
                        final long longValue = n.longValue();
                        final Object value2 = map.get("url");
                        String s;
                        if (value2 instanceof String) {
                            s = (String) value2;
                        } else {
                            s = null;
                        }
                        // Only a strictly higher version with a URL counts: a reply of 42 against
                        // an installed 41 goes on, while 41 against 41, or a missing URL, ends
                        // here.
                        if (s != null && longValue > currentVersion) {
                            final Object value3 = map.get("surumAdi");
                            String s2;
                            if (value3 instanceof String) {
                                s2 = (String) value3;
                            } else {
                                s2 = null;
                            }
                            // A missing version name falls back to the number as text, so 42 shows
                            // as "42".
                            if (s2 == null) {
                                s2 = String.valueOf(longValue);
                            }
                            // True only when the value is exactly Boolean.TRUE; a string "true" or
                            // a missing value gives false.
                            Boolean true1 = ObjectUtils.areEqual(map.get(""), Boolean.TRUE);
                            final Object value4 = map.get("notlar");
                            String s3 = null;
                            if (value4 instanceof String) {
                                s3 = (String) value4;
                            }
                            String notes = s3;
                            // Missing notes become an empty string, so UpdateInfo never gets null
                            // notes.
                            if (s3 == null) {
                                notes = "";
                            }
                            final UpdateInfo info = new UpdateInfo(s2, s, (boolean) true1, notes);
                            // Stored before posting, so the pending info is already set when the
                            // presenter runs.
                            UpdateChecker2.pendingInfo = info;
                            WorkQueue.post(new BasePresenter(info, (byte) 4));
                        }
                    }
                }
                break;
            case 1:
                TrackingState trackingState = TrackingState.INSTANCE;
                // The version field and 0L are passed to closeStaleShifts unchanged.
                ShiftManagerKt.closeStaleShifts((MainActivity) this.target, this.currentVersion, 0L);
                break;
            default:
                PaketlerimActivity paketlerimActivity = (PaketlerimActivity) this.target;
                long currentVersion2 = this.currentVersion;
                int status = PaketlerimActivity.DEFAULT_MODE;
                // A finishing screen makes no request, so no reply arrives for a screen that is
                // closing.
                if (!paketlerimActivity.isFinishing()) {
                    PaketRefreshTask refresh = new PaketRefreshTask(paketlerimActivity, currentVersion2, (byte) 0);
                    ApiRequest apiRequest2 = ApiClient.createRequest("paket_ilani_basvurularim");
                    // The success listener gets the screen, the refresh task and the long value;
                    // failures go to ActivityErrorListener in mode 3.
                    apiRequest2.addSuccessListener(MainExecutor.INSTANCE, new CompletionListener(paketlerimActivity, refresh, currentVersion2, (byte) 0));
                    apiRequest2.addFailureListener(new ActivityErrorListener(paketlerimActivity, (byte) 3));
                    break;
                }
                break;
        }
    }
}

package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.Toast;

import com.ixnolia.kurye.SirketCihaziActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.RegisterActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The signed-in session and this device: which screens need no sign-in and where sign-in is,
 * whether the session is still valid on the server, the device's id, and the dialogs of the
 * user's devices and of the screens this device is used for.
 */
public final class AuthHelper {
    /** Screens reachable without a signed-in user, beside the courier sign-in screens. */
    public static final Set excludedActivities = new LinkedHashSet(java.util.Arrays.asList(
            SirketCihaziActivity.class, RegisterActivity.class, KimlikTamamlaActivity.class,
            com.ixnolia.yonetici.GirisActivity.class));
    public static Class loginActivity;
    /** The device dialog now shown. */
    public static AlertDialog dialog;
    /** A session check waiting for the user's answer. */
    public static Object pending;
    /** Whether the device list was asked for, so it opens again after a change. */
    public static boolean refreshRequested;

    private AuthHelper() {
    }

    /** This device's id (Android ID). */
    public static String ownId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The token of the signed-in session, or "" without one. */
    public static String getToken(Activity activity) {
        String token = SessionStore.INSTANCE.load();
        return token != null ? token : "";
    }

    /**
     * Checks that the session is still valid on the server; when it has ended (signed out or the
     * user removed) onEnded runs on the main thread. Without a connection nothing happens.
     */
    public static void ensureSession(Activity activity, boolean manager, Task onEnded) {
        if (pending != null) return;
        if (SessionStore.INSTANCE.currentUser() == null) {
            onEnded.execute();
            return;
        }
        pending = onEnded;
        ClientProvider.executor.execute(() -> {
            boolean ended;
            try {
                ClientProvider.auth("GET", "user", null, SessionStore.INSTANCE.load());
                ended = false;
            } catch (Exception e) {
                ended = e instanceof PermissionDeniedException;
            }
            boolean sessionEnded = ended;
            ClientProvider.runOnMain(() -> {
                pending = null;
                if (sessionEnded && !activity.isFinishing()) {
                    SessionStore.INSTANCE.clear();
                    Toast.makeText(activity, "Oturumunuz sona erdi, tekrar giriş yapın", Toast.LENGTH_LONG).show();
                    onEnded.execute();
                }
            });
        });
    }

    public static void checkAccess(Activity activity, boolean manager, Task onEnded) {
        ensureSession(activity, manager, onEnded);
    }

    public static void handle(Activity activity, boolean manager, Task onEnded) {
        ensureSession(activity, manager, onEnded);
    }

    /** The user's devices (cihazlarim): onData gets {cihazlar:[...], sinir} on the main thread. */
    public static void refresh(Activity activity, ActionFunction onData) {
        ApiClient2.call("cihazlarim", body("benim", ownId(activity)))
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    if (!activity.isFinishing()) onData.apply2(result instanceof Map ? result : Collections.emptyMap());
                })
                .addOnFailureListener(MainExecutor.INSTANCE, e -> {
                    refreshRequested = false;
                    Toast.makeText(activity, "Cihazlar alınamadı. İnternet bağlantısını kontrol edin.", Toast.LENGTH_LONG).show();
                });
    }

    /** The devices in the answer of refresh. */
    public static List deviceList(Map data) {
        Object devices = data.get("cihazlar");
        return devices instanceof List ? (List) devices : Collections.emptyList();
    }

    /** " · son: 12.05 14:30" for a time in milliseconds, "" without one. */
    public static String formatLastSeen(Object millis) {
        if (!(millis instanceof Number)) return "";
        return " · son: " + new SimpleDateFormat("dd.MM HH:mm", new Locale("tr", "TR")).format(new Date(((Number) millis).longValue()));
    }

    /** Saves the device's features (settings: the device with its "ozellikler"). */
    public static void update(Activity activity, Map settings) {
        Object features = settings.get("ozellikler");
        ApiClient2.call("cihaz_ozellik_kaydet", body("benim", ownId(activity), "hedef", settings.get("cihaz"),
                        "ozellikler", features instanceof Map ? new JSONObject((Map) features) : new JSONObject()))
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> close(activity))
                .addOnFailureListener(MainExecutor.INSTANCE, e -> showError(activity, e));
    }

    /**
     * The screens the target device can be used for (cihaz_ekran_secenekleri): a choice where
     * full screens are marked; the choice is saved by ActionClickListener 2, then onDone runs.
     */
    public static void showSelection(Activity activity, String target, Task onDone) {
        ApiClient2.call("cihaz_ekran_secenekleri", body("cihaz", target))
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    if (activity.isFinishing()) return;
                    Object screens = result instanceof Map ? ((Map) result).get("ekranlar") : result;
                    List list = screens instanceof List ? (List) screens : Collections.emptyList();
                    String[] names = new String[list.size()];
                    boolean[] checked = new boolean[list.size()];
                    for (int i = 0; i < names.length; i++) {
                        Map screen = (Map) list.get(i);
                        Object full = screen.get("dolu");
                        Object limit = screen.get("sinir");
                        names[i] = String.valueOf(screen.get("ad")) + (full instanceof Number
                                ? " (" + ((Number) full).intValue() + "/" + (limit instanceof Number ? ((Number) limit).intValue() : 2) + ")" : "");
                        checked[i] = Boolean.TRUE.equals(screen.get("secili"));
                    }
                    dialog = new AlertDialog.Builder(activity).setTitle("Bu cihaz hangi ekranlarda kullanılsın?")
                            .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                            .setPositiveButton("Kaydet", new ActionClickListener(list, activity, target, onDone, checked, (byte) 2))
                            .setNegativeButton("Vazgeç", null)
                            .show();
                })
                .addOnFailureListener(MainExecutor.INSTANCE, e -> showError(activity, e));
    }

    /** Closes the device dialog after a change; the device list opens again when it was asked for. */
    public static void close(Activity activity) {
        AlertDialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing()) shown.dismiss();
        if (refreshRequested && !activity.isFinishing()) {
            refresh(activity, new ActionDispatcher2(activity, true, (byte) 2));
        }
    }

    public static void showError(Activity activity, Exception e) {
        if (activity.isFinishing()) return;
        String message = e.getMessage() != null ? e.getMessage() : "Yapılamadı. İnternet bağlantısını kontrol edin.";
        new AlertDialog.Builder(activity).setTitle("Hata").setMessage(message).setPositiveButton("Tamam", null).show();
    }

    public static JSONObject body(Object... keysAndValues) {
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? JSONObject.NULL : keysAndValues[i + 1]);
            }
            return body;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}

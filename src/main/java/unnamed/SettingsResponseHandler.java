/*
 * Handles replies to the settings screen's API calls, with the kind byte picking the reply: key
 * list, new key, saved settings, connection test, deletion status or a plain result. Most branches
 * first check that the activity isn't finishing, then rebuild views in the stored layout or show a
 * message. Some branches send a further request whose reply goes to ReloadCallback or
 * CallbackDispatcher, so one action can redraw the section in stages. onTaskComplete sends an
 * ilan_tarifesi request and passes the completed task along.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsResponseHandler implements SuccessCallback, FailureListener {
    /**
     * Branch selector for onSuccess: 0 key list, 1 plain result, 2 saved settings, 3 new key, 4
     * connection test, 5 reload, 6 chained request, 7 deletion status; other values fall to the
     * default result rendering.
     */
    public final byte kind;
    public final LinearLayout layout;
    public final AyarlarActivity activity;

    /**
     * Fixes the kind at 1, so onSuccess passes the data straight to AyarlarActivity.renderResult.
     */
    public SettingsResponseHandler(LinearLayout layout, AyarlarActivity activity) {
        this.kind = 1;
        this.layout = layout;
        this.activity = activity;
    }

    public SettingsResponseHandler(AyarlarActivity ayarlarActivity, LinearLayout linearLayout, byte b) {
        this.kind = b;
        this.activity = ayarlarActivity;
        this.layout = linearLayout;
    }

    @Override
    public final void onSuccess(Object data) {
        byte c = this.kind;
        Map map = null;
        Object value = null;
        AyarlarActivity activity = this.activity;
        LinearLayout layout = this.layout;
        switch (c) {
            case 0: {
                int i = AyarlarActivity.initToken;
                if (!activity.isFinishing()) {
                    // The layout is cleared first so each response replaces the previous key rows
                    // rather than appending to them.
                    layout.removeAllViews();
                    ArrayList arrayList = com.ixnolia.yonetici.BaseActivity.toList(data);
                    if (arrayList.isEmpty()) {
                        layout.addView(activity.makeLabel(-7829368, "Henüz anahtar yok."));
                    }
                    for (Object item : arrayList) {
                        Map cast = (Map) item;
                        LinearLayout linearLayout = new LinearLayout(activity);
                        linearLayout.setOrientation(0);
                        linearLayout.setGravity(16);
                        StringBuilder sb = new StringBuilder().append(cast.get("")).append("");
                        String hint = com.ixnolia.yonetici.BaseActivity.toStringOrNull(cast.get("ipucu"));
                        String lastUsed = "";
                        // An absent hint adds nothing; the line then continues with the creation
                        // date and, when sonKullanim is set, the formatted last-use date, else an
                        // empty string.
                        sb.append(hint != null ? "".concat(hint) : "");
                        sb.append("\nOluşturma ");
                        sb.append(com.ixnolia.yonetici.BaseActivity.formatDate(cast.get("olusturma")));
                        sb.append(" · son kullanım ");
                        Object lastUse = cast.get("sonKullanim");
                        if (lastUse != null) {
                            lastUsed = com.ixnolia.yonetici.BaseActivity.formatDate(lastUse);
                        }
                        sb.append(lastUsed);
                        String sb2 = sb.toString();
                        Object obj3 = cast.get("aktif");
                        Boolean l = Boolean.TRUE;
                        // The text is added with weight 1 so it fills the row, and its colour
                        // depends on whether aktif is exactly Boolean.TRUE.
                        AppUtils.addWeighted(0, -2, 1.0f, linearLayout, com.ixnolia.yonetici.BaseActivity.makeText(activity, sb2, 13.0f, Checks.areEqual(obj3, l) ? -15198181 : -7829368, false, 8));
                        if (Checks.areEqual(cast.get("aktif"), l)) {
                            // Only active keys get a cancel button; CancelClickListener receives
                            // the row's map and the outer layout.
                            linearLayout.addView(activity.makeButton("İptal", -4645860, new CancelClickListener(activity, cast, layout, (byte) 0)));
                        }
                        layout.addView(linearLayout);
                    }
                    // At most five active keys may exist at a time.
                    int i2 = 0;
                    if (!arrayList.isEmpty()) {
                        for (Object next : arrayList) {
                            if (Checks.areEqual(((Map) next).get("aktif"), Boolean.TRUE)) {
                                i2++;
                                // Guards the counter against int overflow, which would wrap it
                                // negative.
                                if (i2 < 0) {
                                    ListFactory.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    // With four active keys the create button is appended; with five or more it is
                    // left out.
                    if (i2 < 5) {
                        layout.addView(activity.makeButton("+ Anahtar oluştur", -16484265, new CreateClickListener(activity, layout, (byte) 0)));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
                // Renders without the isFinishing check that the default branch applies.
                AyarlarActivity.renderResult(layout, activity, data);
                return;
            case 2: {
                int i3 = AyarlarActivity.initToken;
                if (!activity.isFinishing()) {
                    activity.showMessage("Kaydedildi. Şimdi \"Bağlantıyı dene\"ye basın.");
                    // A non-map result leaves map null, so only the message is shown and the
                    // settings are not rebound.
                    if (data instanceof Map) {
                        map = (Map) data;
                    }
                    if (map != null) {
                        activity.bindSettings(layout, map);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                int i4 = AyarlarActivity.initToken;
                if (!activity.isFinishing()) {
                    String valueOf = String.valueOf(data);
                    // The key is shown once in a dialog whose copy button gets the key text; the
                    // section is then reloaded behind the dialog.
                    new AlertDialog.Builder(activity).setTitle("Yeni anahtarınız").setMessage("Şimdi kopyalayın; bu pencere kapanınca bir daha gösterilmez.\n\n" + valueOf).setPositiveButton("Kopyala", new ClickHandler(activity, valueOf, (byte) 3)).setNegativeButton("Kapat", null).show();
                    AyarlarActivity.reloadSection(layout, activity);
                    return;
                }
                return;
            }
            case 4: {
                int i5 = AyarlarActivity.initToken;
                if (!activity.isFinishing()) {
                    Map map2 = data instanceof Map ? (Map) data : null;
                    String message;
                    // A durum of bagli builds a success message with the optional detail in
                    // parentheses; otherwise the hata entry is shown, or a fixed fallback when
                    // there is no map or no hata.
                    if (Checks.areEqual(map2 != null ? map2.get("durum") : null, "bagli")) {
                        StringBuilder sb3 = new StringBuilder("");
                        String detail = com.ixnolia.yonetici.BaseActivity.toStringOrNull(map2.get(""));
                        sb3.append(detail != null ? " (" + detail + ')' : "");
                        sb3.append(". Bekleyen taslaklar sırayla kesilir.");
                        message = sb3.toString();
                    } else {
                        Object obj5;
                        if (map2 == null || (obj5 = map2.get("hata")) == null) {
                            obj5 = "Bağlanamadı.";
                        }
                        message = String.valueOf(obj5);
                    }
                    activity.showMessage(message);
                    // Whatever the test outcome, the e_belge_ayari settings are fetched again and
                    // a kind-5 ReloadCallback handles the reply.
                    activity.callApi("e_belge_ayari", new JSONObject(), new ReloadCallback(activity, layout, (byte) 5));
                    return;
                }
                return;
            }
            case 5:
                AyarlarActivity.reloadSection(layout, activity);
                return;
            case 6: {
                int i6 = AyarlarActivity.initToken;
                // Unlike the other branches this one proceeds even while the activity is
                // finishing; the converted list travels to a kind-2 CallbackDispatcher along with
                // the next request's reply.
                ArrayList list = com.ixnolia.yonetici.BaseActivity.toList(data);
                JSONObject put;
                try {
                    // JSONException is checked, so sneakyThrow rethrows it unchecked out of
                    // onSuccess.
                    put = new JSONObject().put("", AuthHelper.getToken(activity));
                } catch (JSONException ex) {
                    throw sneakyThrow(ex);
                }
                put.getClass();
                ApiClient2.request("", put).addOnCompleteListener(new CallbackDispatcher(activity, list, layout, (byte) 2));
                return;
            }
            case 7: {
                int i7 = AyarlarActivity.initToken;
                if (!activity.isFinishing()) {
                    Map map3 = data instanceof Map ? (Map) data : null;
                    if (map3 != null) {
                        value = map3.get("zaman");
                    }
                    // A zaman timestamp means a deletion request already exists, so its date is
                    // shown; without one the explanation and the delete button are offered.
                    if (value != null) {
                        layout.addView(com.ixnolia.yonetici.BaseActivity.makeText(activity, "Silme talebiniz " + com.ixnolia.yonetici.BaseActivity.formatDate(value) + " tarihinde alındı; en geç 30 gün içinde işlenir. Vazgeçerseniz bize bildirin.", 13.0f, 0, false, 12));
                        return;
                    }
                    layout.addView(activity.makeLabel(-7829368, "İşletme kaydınız, paket ve müşteri kayıtlarınız silinir; kuryelerin çalışma kayıtları yasal süre (10 yıl) boyunca saklanır. Talep 30 gün içinde işlenir."));
                    layout.addView(activity.makeButton("Hesabımı sil", -4645860, new DeleteClickListener(activity, (byte) 0)));
                    return;
                }
                return;
            }
            default: {
                int i8 = AyarlarActivity.initToken;
                if (!activity.isFinishing()) {
                    AyarlarActivity.renderResult(layout, activity, data);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onTaskComplete(Task2 request) {
        int i = AyarlarActivity.initToken;
        request.getClass();
        // The completed task is handed to a kind-1 CallbackDispatcher together with the activity
        // and layout, for when the ilan_tarifesi request completes.
        ApiClient2.request("ilan_tarifesi", new JSONObject()).addOnCompleteListener(new CallbackDispatcher(this.activity, request, this.layout, (byte) 1));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

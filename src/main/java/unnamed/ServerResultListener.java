/*
 * Handles four server answers on the courier's main screen: 0 score, 5 management roles, 11 ad
 * settings and 8 work bans. Any other kind does nothing. Each case checks the answer's shape and
 * returns silently on anything unexpected. Cases 0, 5 and 8 also stop once the activity is
 * finishing. State goes to SharedPreferences ("onbellek", "oturum", "patron"), to the static
 * JobTypeManager.roles and to BannerManager.
 */
package unnamed;

import android.text.format.DateFormat;

import com.ixnolia.kurye.MainActivity;

import java.util.List;
import java.util.Map;

/** Server answers read by the courier's main screen; the tag picks the answer. */
public final class ServerResultListener implements SuccessCallback {
    public final byte kind;
    public final MainActivity activity;

    public ServerResultListener(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // kurye_performansim: {puan (0–100), …}. The score is kept for the next start and
                // shown on the banner and the menu's badge.
                Object score = result instanceof Map ? ((Map) result).get("puan")
                        : result instanceof org.json.JSONObject ? ((org.json.JSONObject) result).opt("puan") : null;
                // Accepts the answer as either a Map or a JSONObject, but the score must be a
                // Number.
                if (!(score instanceof Number) || activity.isFinishing()) return;
                // A fractional score is truncated by intValue, so 87.9 becomes 87.
                int puan = ((Number) score).intValue();
                activity.getSharedPreferences("onbellek", 0).edit().putInt("puan", puan).apply();
                BannerManager.showScore(puan, activity);
                return;
            }
            case 5: {
                // yonetim_rollerim: {patron: [{firmaKodu, firmaAdi, onayDurumu}], mudur: [{firmaKodu,
                // firmaAdi, durum: aktif|davet, id}]}. A role in a business makes the courier a
                // dual-role user with the business panel in the menu; an invitation is offered.
                Map answer = result instanceof Map ? (Map) result : null;
                if (answer == null || activity.isFinishing()) return;
                // The whole answer is kept statically, even when it holds no role.
                JobTypeManager.roles = answer;
                List owner = answer.get("patron") instanceof List ? (List) answer.get("patron") : java.util.Collections.emptyList();
                List manager = answer.get("mudur") instanceof List ? (List) answer.get("mudur") : java.util.Collections.emptyList();
                String role = null;
                String firm = null;
                for (Object item : owner) {
                    // The loop does not stop, but the role check keeps the firm of the first owner
                    // entry.
                    if (item instanceof Map && role == null) {
                        role = "patron";
                        firm = (String) ((Map) item).get("firmaKodu");
                    }
                }
                Map invite = null;
                for (Object item : manager) {
                    if (!(item instanceof Map)) continue;
                    // Only the first invitation is kept. Any other status counts as an active
                    // manager role, used only when no owner role was found, so owner takes
                    // precedence.
                    if ("davet".equals(((Map) item).get("durum"))) {
                        if (invite == null) invite = (Map) item;
                    } else if (role == null) {
                        role = "mudur";
                        firm = (String) ((Map) item).get("firmaKodu");
                    }
                }
                android.content.SharedPreferences session = activity.getSharedPreferences("oturum", 0);
                if (role != null) {
                    session.edit().putBoolean("ikiRol", true).putString("yonetimRolu", role).apply();
                    // The firm code is written only when one was found. The "patron" preferences
                    // are left untouched when the role goes away.
                    if (firm != null) activity.getSharedPreferences("patron", 0).edit().putString("firmaKodu", firm).apply();
                    android.widget.Button panel = activity.findViewById(com.esnavia.calisan.R.id.btnMenuIsletmeyeGec);
                    panel.setVisibility(android.view.View.VISIBLE);
                    panel.setText("mudur".equals(role) ? "🏪 Müdüre geç" : "🏪 Patrona geç (İşletme paneli)");
                    panel.setOnClickListener(new ButtonClickListener(activity, (byte) 10));
                } else if (session.getBoolean("ikiRol", false)) {
                    session.edit().putBoolean("ikiRol", false).remove("yonetimRolu").apply();
                    activity.findViewById(com.esnavia.calisan.R.id.btnMenuIsletmeyeGec).setVisibility(android.view.View.GONE);
                }
                if (invite != null) {
                    // Called even when an active role was also found.
                    try {
                        JobTypeManager.handleManagerInvite(activity, invite);
                    } catch (org.json.JSONException unreadable) {
                        // An invitation without an id is not offered.
                    }
                }
                return;
            }
            case 11: {
                // reklam_ayarlarim: {acik, bolumAcik, bugun, …}. Ads are offered as extra earnings
                // while the section is open; with ads on, today's earnings are shown.
                Map answer = result instanceof Map ? (Map) result : null;
                if (answer == null) return;
                // Only an explicit false closes the section, so a missing bolumAcik counts as
                // open.
                boolean open = !Boolean.FALSE.equals(answer.get("bolumAcik"));
                if (open && !Boolean.TRUE.equals(answer.get("acik"))) {
                    BannerManager.postMessage(4, new BannerAction((byte) 9), "oneriReklam", "Reklam izleyerek ek kazanç elde edebilirsiniz");
                } else {
                    // Posted under the same "oneriReklam" key with level 0 and no text whenever
                    // the offer does not apply.
                    BannerManager.postMessage(0, null, "oneriReklam", null);
                }
                Object today = answer.get("bugun");
                // Earnings of 0 or a non-number show nothing. For 12.5 the Turkish locale gives
                // "Bugünkü reklam kazancınız 12,50 TL".
                if (open && Boolean.TRUE.equals(answer.get("acik")) && today instanceof Number && ((Number) today).doubleValue() > 0) {
                    BannerManager.postMessage(4, new BannerAction((byte) 9), "reklamKazanc",
                            String.format(new java.util.Locale("tr"), "Bugünkü reklam kazancınız %.2f TL", ((Number) today).doubleValue()));
                }
                return;
            }
            case 8: {
                // engel_durumum: {engelli, engeller:[{firma, firmaAdi, sebep, bitis}]}. The firms
                // that barred the courier are listed once per run.
                Map answer = result instanceof Map ? (Map) result : null;
                // Nothing is shown unless engelli is exactly true.
                if (answer == null || !Boolean.TRUE.equals(answer.get("engelli")) || activity.isFinishing()) {
                    return;
                }
                StringBuilder text = new StringBuilder();
                Object bans = answer.get("engeller");
                if (bans instanceof List) {
                    for (Object item : (List) bans) {
                        if (!(item instanceof Map)) {
                            continue;
                        }
                        Map ban = (Map) item;
                        // Falls back to the firm code when the firm name is missing.
                        Object name = ban.get("firmaAdi") != null ? ban.get("firmaAdi") : ban.get("firma");
                        // Entries are separated by a blank line. Reason and end time are appended
                        // only when present.
                        text.append(text.length() == 0 ? "" : "\n\n").append(name);
                        if (ban.get("sebep") != null) {
                            text.append(": ").append(ban.get("sebep"));
                        }
                        if (ban.get("bitis") instanceof Number) {
                            // bitis is taken as epoch milliseconds and formatted in the device's
                            // time zone.
                            text.append(" (").append(DateFormat.format("dd.MM.yyyy HH:mm", ((Number) ban.get("bitis")).longValue())).append("'e kadar)");
                        }
                    }
                }
                DialogBuilder builder = new DialogBuilder(activity);
                // Title and message are set on the builder's params before the single OK button is
                // added and the dialog is shown.
                DialogParams params = (DialogParams) builder.params;
                params.title = "Çalışma engeli";
                params.message = "Aşağıdaki işletmeler sizinle çalışmayı engelledi:\n\n" + text;
                builder.setPositiveButton("Tamam", null);
                builder.show();
                return;
            }
        }
    }
}

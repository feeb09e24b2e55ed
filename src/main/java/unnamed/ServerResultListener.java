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
            case 8: {
                // engel_durumum: {engelli, engeller:[{firma, firmaAdi, sebep, bitis}]}. The firms
                // that barred the courier are listed once per run.
                Map answer = result instanceof Map ? (Map) result : null;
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
                        Object name = ban.get("firmaAdi") != null ? ban.get("firmaAdi") : ban.get("firma");
                        text.append(text.length() == 0 ? "" : "\n\n").append(name);
                        if (ban.get("sebep") != null) {
                            text.append(": ").append(ban.get("sebep"));
                        }
                        if (ban.get("bitis") instanceof Number) {
                            text.append(" (").append(DateFormat.format("dd.MM.yyyy HH:mm", ((Number) ban.get("bitis")).longValue())).append("'e kadar)");
                        }
                    }
                }
                DialogBuilder builder = new DialogBuilder(activity);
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

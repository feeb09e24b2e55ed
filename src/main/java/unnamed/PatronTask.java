package unnamed;

import com.ixnolia.kurye.GirisActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runs off the main thread when the user's applications hold no patron record: asks the server
 * for the management roles the user has in firms (yonetim_rollerim: patron and mudur lists) and
 * routes the login with those of them that are in force. A failed call counts as none.
 */
public final class PatronTask implements Runnable {
    public final GirisActivity activity;
    public final String uid;
    public final List accounts;
    public final Assignment courierAccount;
    public final String password;
    public final boolean flag;

    public PatronTask(GirisActivity activity, String uid, List accounts, Assignment courierAccount, String password, boolean flag) {
        this.activity = activity;
        this.uid = uid;
        this.accounts = accounts;
        this.courierAccount = courierAccount;
        this.password = password;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ArrayList roles = new ArrayList();
        try {
            Object answer = JSONUtil.convert(ClientProvider.call("yonetim_rollerim", new JSONObject()));
            if (answer instanceof Map) {
                for (String side : new String[]{"patron", "mudur"}) {
                    Object list = ((Map) answer).get(side);
                    if (!(list instanceof List)) {
                        continue;
                    }
                    for (Object item : (List) list) {
                        if (!(item instanceof Map)) {
                            continue;
                        }
                        Map role = (Map) item;
                        // Invitations not yet accepted give no role.
                        if ("davet".equals(role.get("durum"))) {
                            continue;
                        }
                        Map entry = new LinkedHashMap(role);
                        entry.put("rol", side);
                        roles.add(entry);
                    }
                }
            }
        } catch (RuntimeException e) {
            roles.clear();
        }
        GirisActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                activity.routeAfterAccountCheck(this.uid, this.accounts, null, roles, this.courierAccount, this.password, this.flag);
            }
        });
    }
}

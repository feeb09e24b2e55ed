/*
 * Handles the results of the pool screen's requests: each kind stores its result in a
 * PoolSetupScreen field and redraws. Kind 2 stores the pool info and, depending on its
 * memberships, starts follow-up requests whose results come back as kinds 0 and 1. With no
 * memberships it asks for the company's pool status instead. Kinds 3 and 4 reload the screen, and
 * any kind above 4 stores the pool entry list.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/** Ortak havuz ekranındaki isteklerin sonuçlarını işleyen geri çağrı. */
public final class PoolSettingsCallback implements ActionFunction {
    public final byte kind;
    public final PoolSetupScreen owner;

    public PoolSettingsCallback(PoolSetupScreen owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object sonuc) {
        try {
            PoolSetupScreen owner = this.owner;
            switch (kind) {
                case 0:
                    // Converts the result with asLong and narrows it to int before redrawing.
                    owner.limitRequestCount = (int) BaseActivity.asLong(sonuc);
                    owner.render();
                    break;
                case 1:
                    // A non-Map result, null included, becomes EmptyMaps.EMPTY, so later reads see
                    // an empty map rather than null.
                    owner.courierStatus = sonuc instanceof Map ? (Map) sonuc : EmptyMaps.EMPTY;
                    owner.render();
                    break;
                case 2: {
                    // A non-Map result is treated as a pool with no memberships, which leads to
                    // the company status call below.
                    Map havuz = sonuc instanceof Map ? (Map) sonuc : EmptyMaps.EMPTY;
                    owner.poolInfo = havuz;
                    ArrayList uyelikler = BaseActivity.asList(havuz.get("uyelikler"));
                    // Sahibi olunan bir üyelik varsa sınır talebi sayısı istenir.
                    boolean sahip = false;
                    for (Object uyelik : uyelikler) {
                        if (Checks.areEqual(((Map) uyelik).get("sahip"), Boolean.TRUE)) {
                            sahip = true;
                            break;
                        }
                    }
                    if (sahip) owner.request("ortak_havuz_sinir_talep_sayisi",
                        new JSONObject(), new PoolSettingsCallback(owner, (byte) 0));
                    // Üye olunan bir havuz varsa kurye durumu istenir.
                    boolean uye = false;
                    for (Object uyelik : uyelikler) {
                        if (Checks.areEqual(((Map) uyelik).get("durum"), "uye")) {
                            uye = true;
                            break;
                        }
                    }
                    if (uye) owner.request("ortak_havuz_kurye_durumu",
                        new JSONObject(), new PoolSettingsCallback(owner, (byte) 1));
                    // With no memberships, the company's pool status is fetched and delivered on
                    // UiExecutor to a kind 1 PoolStatusListener. Otherwise the stored status is
                    // cleared to null.
                    if (uyelikler.isEmpty()) {
                        JSONObject params = new JSONObject().put("firma", owner.getCompany());
                        AsyncResult durum = RemoteCalls.call("firma_havuz_durumu", params);
                        durum.addListener(UiExecutor.INSTANCE, new PoolStatusListener(owner, (byte) 1));
                    } else owner.companyPoolStatus = null;
                    // Draws right away with the new pool info; kinds 0 and 1 draw again when their
                    // follow-up results arrive.
                    owner.render();
                    break;
                }
                case 3:
                    // Duration 1 is Toast.LENGTH_LONG. The reload after it fetches the saved state
                    // again.
                    Toast.makeText(owner, "Sınırlarınız kaydedildi (Ayarlar › Sınırlarım).", 1).show();
                    owner.reload();
                    break;
                case 4:
                    owner.reload();
                    break;
                default:
                    // Any kind above 4 lands here and stores the result as the entry list.
                    owner.poolEntries = BaseActivity.asList(sonuc);
                    owner.render();
                    break;
            }
            return UnitValue.INSTANCE;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // JSONException gibi denetimli istisnaları sarmadan iletir.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

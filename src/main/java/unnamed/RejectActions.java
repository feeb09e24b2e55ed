package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Rejecting a pool package: asked first; a platform order is also refused on its platform
 * (platform_siparis_reddet) when the firm has that turned on, else it only leaves the pool.
 */
public final class RejectActions {
    private RejectActions() {
    }

    public static void reject(PaketYonetimActivity activity, ItemRecord item, boolean onPlatform) {
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Paketi reddet";
        params.message = onPlatform ? item.platformName + " siparişi platformda da reddedilecek. Devam edilsin mi?"
                : "Paket havuzdan kaldırılacak. Devam edilsin mi?";
        builder.setPositiveButton("Reddet", (dialog, which) -> {
            if (!onPlatform) {
                RejectHelper.reject(activity, item.id);
                Toast.makeText(activity, "Paket reddedildi", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                activity.callFunction("platform_siparis_reddet", new JSONObject().put("f", activity.poolFirm).put("paket", item.id)
                        .put("platform", item.platformName).put("siparisNo", item.orderNo), new ActivityCallback2(activity, item, (byte) 25));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    // A pool package set aside for a courier becomes ready: the courier's app is told of the new status.
    public static Map hiddenCleanup(PaketYonetimActivity activity, String firm, String phone, String packageId) {
        return PackageActions.readyUpdates(activity, firm, phone, packageId);
    }
}

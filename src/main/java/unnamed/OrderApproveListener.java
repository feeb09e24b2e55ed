/*
 * Approves a pending order with the lines and address kept in its OrderGroup. It checks the
 * address, turns each line map into JSON and sends the lines with the order id. On success it
 * shows which path was taken and reloads the lists. pickup only changes the texts shown; the
 * request body is the same either way.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Onayla, pakete ekle" / "Onayla, kurye göndersin" on a pending WhatsApp order: the address is
 * required; the order goes with its edited lines (siparis_onayla), and the lines' phrases teach
 * which product they mean.
 */
public final class OrderApproveListener implements Task {
    public final OrderGroup group;
    public final WhatsAppActivity activity;
    public final Map order;
    public final Map customer;
    public final boolean pickup;

    public OrderApproveListener(OrderGroup group, WhatsAppActivity activity, Map order, Map customer, boolean pickup) {
        this.group = group;
        this.activity = activity;
        this.order = order;
        this.customer = customer;
        this.pickup = pickup;
    }

    @Override
    public final Object execute() {
        WhatsAppActivity activity = this.activity;
        // A null address counts as empty and surrounding spaces are dropped, so "  " stops the
        // approval with a long toast and nothing is sent.
        String address = this.group.address == null ? "" : this.group.address.trim();
        if (address.isEmpty()) {
            Toast.makeText(activity, this.pickup ? "Alım adresini yazın." : "Teslimat adresini yazın.", 1).show();
            return UnitValue.INSTANCE;
        }
        try {
            JSONArray lines = new JSONArray();
            for (Object item : this.group.items) {
                Map line = (Map) item;
                // Missing urunId, fiyat and ifade go as JSONObject.NULL so the key stays in the
                // line. urunId is truncated to long and adet to int, so 2.0 becomes 2.
                lines.put(new JSONObject().put("urunId", line.get("urunId") == null ? JSONObject.NULL : (long) BaseActivity.toDouble(line.get("urunId")))
                        .put("ad", line.get("ad")).put("fiyat", line.get("fiyat") == null ? JSONObject.NULL : line.get("fiyat"))
                        .put("adet", (int) BaseActivity.toDouble(line.get("adet"))).put("ifade", line.get("ifade") == null ? JSONObject.NULL : line.get("ifade")));
            }
            // The order id is truncated to long like the line ids, and the address goes trimmed,
            // exactly as checked above.
            JSONObject body = new JSONObject().put("siparis", (long) BaseActivity.toDouble(this.order.get("id"))).put("adres", address).put("kalemler", lines);
            activity.requestData("siparis_onayla", body, result -> {
                Toast.makeText(activity, this.pickup ? "Onaylandı; kurye gönderilecek." : "Onaylandı; pakete eklendi.", 0).show();
                activity.loadAllLists();
                return UnitValue.INSTANCE;
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }
}

package unnamed;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pickup ("Alım") order: something to be fetched from an address goes into the firm's pool as a
 * package (havuz_paketi_siparisi), for a courier to be assigned to it.
 */
public final class OrderMapper {
    private OrderMapper() {
    }

    public static void editOrder(Activity activity, String firmCode, String phone, String note, String address, String item, String title,
            Task onDone, FailureConsumer onError) {
        JSONObject order;
        try {
            order = new JSONObject().put("f", firmCode).put("tur", "alim").put("baslik", title).put("adres", address).put("urunler", item)
                    .put("telefon", phone).put("aciklama", note);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Task2 task = ApiClient2.call("havuz_paketi_siparisi", order);
        task.addOnSuccessListener(MainExecutor.INSTANCE, result -> {
            if (!activity.isFinishing()) onDone.execute();
        });
        task.addOnFailureListener(onError);
    }
}

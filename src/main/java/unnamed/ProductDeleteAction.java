/*
 * Runs one of a product row's removal buttons. It first asks for confirmation through the
 * activity, and only the confirmed branch sends its request; once the server answers, the product
 * list reloads. Kind 9 clears the photo through savePhoto, and any other kind deletes the product.
 */
package unnamed;

import com.ixnolia.yonetici.UrunlerActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product row's removing buttons, each asked first: 9 "Fotoğrafı kaldır" (urun_gorseli_kaydet
 * with no image), 10 "Sil" (firma_urunu_sil); the list reloads after either.
 */
public final class ProductDeleteAction implements Task {
    public final UrunlerActivity activity;
    public final long productId;
    /**
     * Holds either the image string or the product map, depending on the constructor. The delete
     * branch casts it to a Map to read the name, so any kind other than 9 needs the map
     * constructor.
     */
    public final Object extra;
    public final byte kind;

    public ProductDeleteAction(UrunlerActivity activity, long productId, String image, byte kind) {
        this.activity = activity;
        this.productId = productId;
        this.extra = image;
        this.kind = kind;
    }

    public ProductDeleteAction(UrunlerActivity activity, Map product, long productId, byte kind) {
        this.activity = activity;
        this.productId = productId;
        this.extra = product;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        // Copied into locals so the confirmation lambdas capture plain values.
        UrunlerActivity activity = this.activity;
        long id = this.productId;
        if (this.kind == 9) {
            activity.confirm("Ürünün fotoğrafı kaldırılsın mı?", "Kaldır", (Task) () -> {
                savePhoto(activity, id, null);
                return UnitValue.INSTANCE;
            });
        } else {
            activity.confirm("\"" + ((Map) this.extra).get("ad") + "\" silinsin mi?", "Sil", (Task) () -> {
                try {
                    activity.callApi("firma_urunu_sil", new JSONObject().put("urun", id), result -> {
                        activity.reloadProducts();
                        return UnitValue.INSTANCE;
                    });
                } catch (JSONException e) {
                    // The checked JSONException from building the body is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                return UnitValue.INSTANCE;
            });
        }
        return UnitValue.INSTANCE;
    }

    // Stores the product's photo (a data URL), or removes it when image is null; then reloads.
    public static void savePhoto(UrunlerActivity activity, long productId, String image) {
        try {
            // JSONObject.NULL keeps the gorsel key in the body with a null value, whereas putting
            // plain null would drop the key.
            activity.callApi("urun_gorseli_kaydet", new JSONObject().put("urun", productId).put("gorsel", image == null ? JSONObject.NULL : image), result -> {
                // Runs only after the server answers, clearing the selected product before the
                // list is reloaded.
                activity.selectedId = null;
                activity.reloadProducts();
                return UnitValue.INSTANCE;
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

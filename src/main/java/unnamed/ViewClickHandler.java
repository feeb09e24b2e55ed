package unnamed;

import android.widget.ScrollView;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.UrunlerActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the products screen does with its data and its add form; the tag picks: 0 the action-bar
 * "Ekle" (brings the add form into view), 2 the firm's open sections arrived (the business
 * profile is asked next), 3 the business profile, 6 the products, 8/9/10 the add form's
 * category, name and price as typed.
 */
public final class ViewClickHandler implements ActionFunction {
    public final UrunlerActivity activity;
    public final byte kind;

    public ViewClickHandler(UrunlerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object value) {
        UrunlerActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                ((ScrollView) activity.getContainer().getParent()).smoothScrollTo(0, 0);
                break;
            case 2:
                // The kind of business decides the restaurant-only fields and the sample menu.
                try {
                    activity.callApi("isletme_profilim", new JSONObject().put("f", activity.getFirmId()), new ViewClickHandler(activity, (byte) 3));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case 3: {
                Object profile = value instanceof Map ? ((Map) value).get("profil") : null;
                activity.businessType = BaseActivity.toStringOrNull(profile);
                activity.renderList();
                break;
            }
            case 6: {
                // Groups of {kategori, urunler}; a product's cost line comes with it when the
                // server knows it (maliyet, oran, eksik).
                activity.products = BaseActivity.toList(value);
                LinkedHashMap costs = new LinkedHashMap();
                for (Object group : activity.products) {
                    for (Object item : BaseActivity.toList(((Map) group).get("urunler"))) {
                        Map product = (Map) item;
                        if (product.get("maliyet") != null) {
                            costs.put(Long.valueOf((long) BaseActivity.toDouble(product.get("id"))), product);
                        }
                    }
                }
                activity.costs = costs;
                activity.loaded = true;
                activity.renderList();
                break;
            }
            case 8:
                activity.draft.category = (String) value;
                break;
            case 9:
                activity.draft.name = (String) value;
                break;
            case 10:
                activity.draft.price = (String) value;
                break;
        }
        return UnitValue.INSTANCE;
    }
}

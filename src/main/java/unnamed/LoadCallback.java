/*
 * Acts as two callbacks over one target. As an ActionFunction it casts the target to
 * WhatsAppActivity, stores the result list in the field the tag names and redraws the screen. As a
 * ResultListener2 it treats the target as an ActionFunction and hands it the snapshot's child
 * keys, or an empty list on error. The target's type must therefore match the interface the
 * instance is used through.
 */
package unnamed;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The WhatsApp screen's lists as they arrive; the tag picks: 0 today's conversations, 1 the
 * products (from the catalogue's category groups, each product keeping its category), 2 the
 * orders, 3 the learned phrases. Tag 4 reads the firm's payment types (the keys under
 * firmalar/&lt;kod&gt;/odemeSekilleri) for a function.
 */
public final class LoadCallback implements ActionFunction, ResultListener2 {
    public final Object target;
    public final byte kind;

    public LoadCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object result) {
        // The cast runs for every tag, so apply2 works only when the target is a WhatsAppActivity.
        WhatsAppActivity activity = (WhatsAppActivity) this.target;
        switch (this.kind) {
            case 0:
                activity.conversations = BaseActivity.toMapList(result);
                break;
            case 1: {
                ArrayList products = new ArrayList();
                for (Object group : BaseActivity.toMapList(result)) {
                    Object category = ((Map) group).get("kategori");
                    for (Object item : BaseActivity.toMapList(((Map) group).get("urunler"))) {
                        // Each product is copied before kategori is added, so the maps inside the
                        // result stay unchanged; a group with two urunler yields two products
                        // sharing that group's kategori.
                        LinkedHashMap product = new LinkedHashMap((Map) item);
                        product.put("kategori", category);
                        products.add(product);
                    }
                }
                activity.products = products;
                break;
            }
            case 2:
                activity.orders = BaseActivity.toMapList(result);
                break;
            case 3:
                activity.learnedPhrases = BaseActivity.toMapList(result);
                break;
        }
        // Every tag, an unknown one included, leads to a redraw.
        activity.renderContent();
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        ArrayList names = new ArrayList();
        for (Assignment child : snapshot.children()) {
            // Children with a null key are skipped, so only named payment types are passed on.
            if (child.getKey() != null) names.add(child.getKey());
        }
        ((ActionFunction) this.target).apply2(names);
    }

    /**
     * An error still calls the function, with an empty list, so the caller always gets an answer.
     */
    @Override
    public final void handle(ApiError error) {
        ((ActionFunction) this.target).apply2(new ArrayList());
    }
}

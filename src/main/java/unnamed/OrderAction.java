package unnamed;

import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tag 1: a WhatsApp order's line gets the product picked in place of its own; quantity and phrase stay. */
public final class OrderAction implements ActionFunction {
    public final Object first;
    public final int index;
    public final Object second;
    public final Object third;
    public final byte kind;

    public OrderAction(OrderGroup group, int index, Map item, WhatsAppActivity activity, byte kind) {
        this.first = group;
        this.index = index;
        this.second = item;
        this.third = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object picked) {
        switch (this.kind) {
            case 1: {
                Map product = (Map) picked;
                Map item = (Map) this.second;
                LinkedHashMap line = new LinkedHashMap();
                line.put("urunId", product.get("id"));
                line.put("ad", product.get("ad"));
                line.put("fiyat", product.get("fiyat"));
                line.put("adet", item.get("adet"));
                line.put("ifade", item.get("ifade"));
                ((OrderGroup) this.first).items.set(this.index, line);
                ((WhatsAppActivity) this.third).renderContent();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}

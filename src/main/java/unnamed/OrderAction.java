package unnamed;

import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tag 1: a WhatsApp order's line gets the product picked in place of its own; quantity and phrase
 * stay. Tags 2 and 3: an order row of the dispatch board is made ready or deleted.
 */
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

    // 2 and 3: an order row of the dispatch board is made ready or deleted.
    public OrderAction(com.ixnolia.yonetici.PaketYonetimActivity board, OrderInfo order, byte kind) {
        this.first = board;
        this.index = 0;
        this.second = order;
        this.third = null;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object picked) {
        switch (this.kind) {
            case 2:
                return new PaketYonetimAction((com.ixnolia.yonetici.PaketYonetimActivity) this.first, (byte) 3).apply2(this.second);
            case 3:
                return new PaketYonetimAction((com.ixnolia.yonetici.PaketYonetimActivity) this.first, (byte) 0).apply2(this.second);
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

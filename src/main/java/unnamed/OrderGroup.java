package unnamed;

import java.util.ArrayList;

/**
 * What the manager has changed on a pending WhatsApp order before approving it: its lines
 * ({urunId, ad, fiyat, adet, ifade}), the phrases not yet tied to a product, and the address.
 */
public final class OrderGroup {
    public final ArrayList items;
    public final ArrayList unmatched;
    public String address;

    public OrderGroup(ArrayList items, ArrayList unmatched, String address) {
        this.items = items;
        this.unmatched = unmatched;
        this.address = address;
    }
}

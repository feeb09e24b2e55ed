package unnamed;

import java.util.ArrayList;

/**
 * One content line of a product (e.g. "Patates 100 gr") and how it is chosen when ordering: kind
 * null = none / little / plenty ("az", "bol" with their surcharges), "adet" = counts, "gramaj" =
 * weights; options are the choices with their surcharges.
 */
public final class ProductGroup {
    public String name;
    public String amount;
    public String kind;
    public final ArrayList options;

    public ProductGroup(String name, String amount, String kind, ArrayList options) {
        this.name = name;
        this.amount = amount;
        this.kind = kind;
        this.options = options;
    }
}

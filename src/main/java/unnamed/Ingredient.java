package unnamed;

import java.util.List;

/**
 * One content of a product (its name, amount, kind) and the options it can be had with; without
 * options it is had plenty ("bol"), little ("az") or not at all ("yok").
 */
public final class Ingredient {
    public final String name;
    public final String amount;
    public final String type;
    public final List options;

    public Ingredient(String name, String amount, String type, List options) {
        this.name = name;
        this.amount = amount;
        this.type = type;
        this.options = options;
    }
}

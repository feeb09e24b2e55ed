package unnamed;

/** A package of the dispatch board as an order row knows it (see ItemFlags): the courier it is set aside for. */
public class OrderInfo extends ItemRecord {
    public String assignment;

    protected OrderInfo() {
    }
}

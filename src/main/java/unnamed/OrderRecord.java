package unnamed;

/** A package of the dispatch board chosen as the order to follow (see ItemFlags). */
public interface OrderRecord {
}

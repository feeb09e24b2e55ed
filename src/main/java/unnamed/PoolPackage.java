package unnamed;

/** A pool package waiting for a courier (its id) and the payment type it was taken with. */
public final class PoolPackage {
    public final String id;
    public String paymentType;

    public PoolPackage(String id) {
        this.id = id;
    }
}

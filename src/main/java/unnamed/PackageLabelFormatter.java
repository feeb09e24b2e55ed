package unnamed;

/** A package's short label in a list: 4 its adisyon (or the customer), 6 with its payment method. */
public final class PackageLabelFormatter implements ActionFunction {
    public final byte kind;

    public PackageLabelFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object item) {
        DeliveryOrder order = (DeliveryOrder) item;
        String label = order.adisyonNo.length() > 0 ? "Adisyon " + order.adisyonNo : order.musteriAdi;
        switch (this.kind) {
            case 6:
                return label + " · " + StringUtils.trim(order.odemeSekli).toString();
            default:
                return label;
        }
    }
}

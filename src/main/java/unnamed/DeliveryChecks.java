package unnamed;

/** Checks on a package being delivered, under another name (see LocaleUtils). */
public final class DeliveryChecks {
    private DeliveryChecks() {
    }

    /** A card payment is taken with the firm's card device. */
    public static boolean needsDevice(String paymentMethod) {
        return LocaleUtils.requiresDevice(paymentMethod);
    }
}

package unnamed;

import java.util.List;

/**
 * A receipt built with the later parts left out: a bit of defaults (value 128 and up) marks each
 * part from the extra fee on that takes its default (no fee, no detail, no note).
 */
public final class ReceiptDocument extends Receipt {
    public ReceiptDocument(String title, String number, long timestamp, String header, List items, double total, String payment,
            double extraFee, int defaults) {
        super(title, number, timestamp, header, items, total, payment, (defaults & 128) != 0 ? 0.0 : extraFee, 0.0, null, null);
    }
}

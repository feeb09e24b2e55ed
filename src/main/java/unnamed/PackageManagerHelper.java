package unnamed;

/** Number reading and money text of the till's answers. */
public final class PackageManagerHelper {
    private PackageManagerHelper() {
    }

    /** A Number, or numeric text, as a double; anything else is 0. */
    public static double parseNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Double parsed = value != null ? NumberParser.toDoubleOrNull(value.toString()) : null;
        return parsed != null ? parsed.doubleValue() : 0.0;
    }

    /** "1.234,50 ₺"; no amount gives "0,00 ₺". */
    public static String formatAmount(Double amount) {
        return ReceiptPrinter.formatMoney(amount != null ? amount.doubleValue() : 0.0) + " ₺";
    }
}

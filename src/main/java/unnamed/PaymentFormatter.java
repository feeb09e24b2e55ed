/*
 * Builds the payment warning a courier sees: formatAmount prints amounts, and describePayment
 * combines cash, card and fee into one sentence, or returns null when nothing is paid.
 */
package unnamed;

import java.util.Arrays;

public abstract class PaymentFormatter {
    public static String formatAmount(double amount) {
        double one = 1;
        // Whole amounts print without decimals through the long cast, so 45.0 becomes 45;
        // fractional amounts go through String.format.
        return amount % one == 0.0d ? ExceptionRegistry.appendAndBuild(new StringBuilder(), (long) amount, "") : String.format("", Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1));
    }

    public static String describePayment(double cash, double card, Double courierFee, boolean onAccount) {
        String str;
        double total = cash + card;
        double zero = 0;
        // A total of zero or less returns null.
        if (total <= zero) {
            return null;
        }
        // Card is the fallback label whenever cash is not positive.
        if (cash > zero && card > zero) {
            str = "nakit " + formatAmount(cash) + " + kredi kartı " + formatAmount(card);
        } else if (cash > zero) {
            str = "nakit ".concat(formatAmount(cash));
        } else {
            str = "kredi kartı ".concat(formatAmount(card));
        }
        if (!onAccount && courierFee != null) {
            // Example: a total of 150 with a fee of 40 gives 110 to collect from the courier; a
            // total of 30 with a fee of 40 gives -10, shown as 10 that the business pays
            // separately.
            double difference = total - courierFee;
            return AppUtils.appendCharToBuilder(FormHelpers.newBuilder("⚠ Dikkat: müşteri ödemesi ", str, " · kuryeye ödenecek ücret ").append(formatAmount(courierFee.doubleValue())).append(""),
                    difference >= zero ? "kuryeden al\u0131nacak ".concat(formatAmount(difference))
                    : "i\u015fletme size ayr\u0131ca " + formatAmount(-difference) + " öder", '.');
        }
        return FormHelpers.newBuilder("⚠ Dikkat: müşteri ödemesi ", str, ". Müşteriden tahsil edip tamamını (").append(formatAmount(total))
                .append(") işletmeye ödersiniz")
                .append(onAccount ? "; kurye ücretiniz cari ödeme gününde ödenir." : ".").toString();
    }

    // The listing dialog's name for the same warning.
    public static String collectionWarning(double cash, double card, Double courierFee, boolean onAccount) {
        return describePayment(cash, card, courierFee, onAccount);
    }
}

package unnamed;

/** A package on its way to a customer, under the names of the delivery steps (see ItemFlags). */
public class DeliveryPackage extends PackageChoice {
    public String id, receiptNo, courierPhone, paymentMethod, phone, address, orderNo, customerName, companyCode, noteOne, noteTwo;
    public double price, total;
    // Whether the courier has taken it.
    public boolean received;
}

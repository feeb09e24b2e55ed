package unnamed;

public class DeliveryOrder {
}

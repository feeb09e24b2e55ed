package unnamed;

public class CourierApi {
}

package unnamed;

public class CourierRepository {
}

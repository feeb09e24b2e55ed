package unnamed;

public class CourierAuth {
}

package unnamed;

public class StoreException {
}

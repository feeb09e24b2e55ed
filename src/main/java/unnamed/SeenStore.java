package unnamed;

public class SeenStore {
}

package unnamed;

public class DbContext {
}

package unnamed;

public class Functions {
}

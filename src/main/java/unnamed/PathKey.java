package unnamed;

public class PathKey {
}

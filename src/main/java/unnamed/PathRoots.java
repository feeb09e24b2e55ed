package unnamed;

public class PathRoots {
}

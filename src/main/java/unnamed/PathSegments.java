package unnamed;

public class PathSegments {
}

package unnamed;

public class EmptyPath {
}

package unnamed;

public final class ky extends EmptyList {
}

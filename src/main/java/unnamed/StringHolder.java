package unnamed;

public final class StringHolder extends Adapter {
}

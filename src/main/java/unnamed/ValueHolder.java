package unnamed;

public final class ValueHolder extends Adapter {
}

package unnamed;

public final class ObjectHolder extends Adapter {
}

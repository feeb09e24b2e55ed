package unnamed;

public final class ValueRef extends Adapter {
}

package unnamed;

public final class MutableRef extends Adapter {
}

package unnamed;

public final class IntValueRef extends IntHolder {
}

package unnamed;

public final class FlagHolder extends BooleanHolder {
}

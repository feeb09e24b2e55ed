package unnamed;

public final class BoolHolder extends BooleanHolder {
}

package unnamed;

/** Kind 14: the server's answer is kept as it is (a saved rating needs nothing more). */
public final class DispatchCallback implements ActionFunction {
    public final byte kind;

    public DispatchCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 14:
                return value;
            default:
                return UnitValue.INSTANCE;
        }
    }
}

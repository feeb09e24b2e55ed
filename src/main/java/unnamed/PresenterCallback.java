package unnamed;

/** Server answers that refresh a screen's state; 5: an order's payment type was changed. */
public final class PresenterCallback implements ActionFunction {
    public final byte kind;
    public final Object state;

    public PresenterCallback(Object state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 5:
                ((FilterState) this.state).refresh();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

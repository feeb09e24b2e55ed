package unnamed;

/** A payment the server took; 3: the orders are read again (the task given). */
public final class PaymentCallback implements ActionFunction {
    public final byte kind;
    public final Object target;

    public PaymentCallback(Task refresh, byte kind) {
        this.kind = kind;
        this.target = refresh;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 3:
                ((Task) this.target).run();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

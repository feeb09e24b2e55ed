package unnamed;

/**
 * A value handed to a screen's step; the tag picks the step. 17: an employee's start date was
 * picked, the same step as ActivityCallback3's.
 */
public final class ActionCallback implements ActionFunction {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ActionCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 17:
                return new ActivityCallback3(this.first, this.second, this.kind).apply2(value);
        }
        return UnitValue.INSTANCE;
    }
}

package unnamed;

/** What follows a finished save; the tag tells the call sites apart (13: a pool region, which needs nothing more once the list is read again). */
public final class ResultAction implements ActionFunction {
    public final byte kind;

    public ResultAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 13:
                return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}

package unnamed;

/** Runs the next step once the task before it has succeeded; its result is not needed. */
public final class ChainedCallback implements ActionFunction {
    public final byte kind;
    public final Task next;

    public ChainedCallback(Task next, byte kind) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 7:
            case 8:
                this.next.execute();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

package unnamed;

/** An assignment went through; the tag picks what follows. 1: the employee picker closes. */
public final class GorevCallback implements ActionFunction {
    public final byte kind;
    public final Task task;

    public GorevCallback(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 1:
                task.complete();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

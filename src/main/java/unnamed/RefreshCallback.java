package unnamed;

/** A request went through; the tag picks what follows. 3: a product request to another firm: its form closes. */
public final class RefreshCallback implements ActionFunction {
    public final byte kind;
    public final Task task;

    public RefreshCallback(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 3:
                task.run();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

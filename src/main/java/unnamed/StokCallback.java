package unnamed;

/** A stock change went through; the tag picks what follows. 3: the supplier's items are linked: the picker closes and the firm is read again. */
public final class StokCallback implements ActionFunction {
    public final byte kind;
    public final Task task;
    public final Object activity;

    public StokCallback(Task task, Object activity, byte kind) {
        this.kind = kind;
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 3:
                return new ActivityCallback3(task, activity, (byte) 20).apply2(result);
        }
        return UnitValue.INSTANCE;
    }
}

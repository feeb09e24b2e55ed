package unnamed;

/**
 * A server answer handed on to a screen's step; the tag picks the step. 18: the employee types
 * were saved, the same step as ActivityCallback3's.
 */
public final class ResultForwarder implements ActionFunction {
    public final ActionFunction step;

    public ResultForwarder(Object activity, Object task, byte kind) {
        this.step = new ActivityCallback3(activity, task, kind);
    }

    @Override
    public final Object apply2(Object result) {
        return step.apply2(result);
    }
}

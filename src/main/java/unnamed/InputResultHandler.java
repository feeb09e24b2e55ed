package unnamed;

/**
 * A text written in an input dialog; the tag picks what it is for. 2: a new employee type, the same
 * step as PageAdapterTask's.
 */
public final class InputResultHandler implements ActionFunction {
    public final ActionFunction step;

    public InputResultHandler(Object worker, Object typeButton, Object sectionButton, Object types, Object activity, Object section, byte kind) {
        this.step = new PageAdapterTask(worker, typeButton, sectionButton, types, activity, section, kind);
    }

    @Override
    public final Object apply2(Object text) {
        return step.apply2(text);
    }
}

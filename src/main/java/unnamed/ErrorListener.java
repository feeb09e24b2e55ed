package unnamed;

/** A task's result or failure handed on; the tag picks to whom. */
public final class ErrorListener implements SuccessCallback, ErrorCallback, CancelListener {
    public final Object target;
    public final byte kind;

    public ErrorListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 28:
                // The push token of this phone (MainActivity).
                ((MessageSink) target).apply2(result);
                return;
            case 23:
                // The company's devices (manager profile).
                ((ActionFunction) target).apply2(result);
                return;
            case 26:
                // A company-device request of the manager profile went through.
                ((RequestCallback) target).onSuccess(result);
                return;
            default:
        }
    }

    @Override
    public final Object then(Task2 task) {
        switch (kind) {
            case 16: {
                // The listing terms read after the firm's ratings (target); both go to the
                // listing dialog, a failed read as null.
                Object terms = task.isSuccessful() ? task.getResult() : null;
                Task2 both = new Task2();
                both.setResult(new KeyValue(this.target, terms instanceof java.util.Map ? terms : null));
                return both;
            }
            default:
                return task;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 24:
                ((ActionFunction) target).apply2(exception);
                return;
            default:
        }
    }
}

package unnamed;

/**
 * Lets a function listen to a task: a success hands it the result, a failure the error's text.
 * The tag tells the call sites apart.
 */
public final class ListenerAdapter implements SuccessCallback, FailureConsumer {
    public final byte kind;
    public final Object target;

    public ListenerAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 8:
            case 9:
            case 18:
            case 19:
                ((ActionFunction) this.target).apply2(result);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 10:
            case 11:
            case 20:
            case 21:
                ((ActionFunction) this.target).apply2(ErrorMessages.describe(exception));
                return;
        }
    }
}

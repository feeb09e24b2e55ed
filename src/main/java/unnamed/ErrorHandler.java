package unnamed;

/**
 * Hands a task's outcome to the step it wraps; the tag tells the call sites apart. 15: the owner's
 * account was created (result to a function); 17: it was not (to the failure step); 1: a profile
 * section could not be loaded.
 */
public final class ErrorHandler implements SuccessCallback, FailureConsumer {
    public final byte kind;
    public final Object target;

    public ErrorHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 15:
                ((ActionFunction) this.target).apply2(result);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 17:
                ((FailureConsumer) this.target).onFailure(exception);
                return;
            case 1:
                ((SectionBuilder) this.target).apply2(exception);
                return;
        }
    }
}

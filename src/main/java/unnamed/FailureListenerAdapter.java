package unnamed;

/** A task's failure handed to a function (tag 15: the listing dialog's fallback). */
public final class FailureListenerAdapter implements FailureConsumer {
    public final byte kind;
    public final ActionFunction onFailure;

    public FailureListenerAdapter(ActionFunction onFailure, byte kind) {
        this.kind = kind;
        this.onFailure = onFailure;
    }

    @Override
    public final void onFailure(Exception exception) {
        onFailure.apply2(exception);
    }
}

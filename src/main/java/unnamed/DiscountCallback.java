package unnamed;

/** The discount the server computed for a till's sale (indirim_onizle), or why it could not. */
public final class DiscountCallback implements SuccessCallback, FailureConsumer {
    public final StateHolder state;

    public DiscountCallback(StateHolder state) {
        this.state = state;
    }

    @Override
    public final void onSuccess(Object result) {
        new TaskRunner3(state, result, (byte) 28).run();
    }

    @Override
    public final void onFailure(Exception error) {
        new TaskRunner3(state, error, (byte) 27).run();
    }
}

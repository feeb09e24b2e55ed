package unnamed;

/** Kind 7: hands a call's answer to the wrapped listener. */
public final class SuccessWrapper implements SuccessCallback {
    public final byte kind;
    public final SuccessCallback target;

    public SuccessWrapper(SuccessCallback target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) throws Exception {
        target.onSuccess(result);
    }
}

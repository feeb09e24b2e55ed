package unnamed;

/**
 * A task's result handed on to the function it wraps; the tag tells the call sites apart: 24
 * and 25 the shift records read after a shift started (HistoryCallback), 26 the firm settings
 * saved (ActivityCallback).
 */
public final class SuccessListener implements SuccessCallback {
    public final j60 target;
    public final byte kind;

    public SuccessListener(j60 target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 24:
            case 25:
            case 26:
                target.a(result);
                return;
            default:
        }
    }
}

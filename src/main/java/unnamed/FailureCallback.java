package unnamed;

/** Failures shown on a screen; 1: a counter sale's step failed, shown on its dialog's error line. */
public final class FailureCallback implements FailureConsumer {
    public final byte kind;
    public final Object activity;
    public final Object target;

    // A settings step failed: 12 a profile's deletion, 26 the dispatch settings' save.
    public FailureCallback(Object activity, byte kind) {
        this(activity, null, kind);
    }

    public FailureCallback(Object activity, Object target, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 1:
                ((ErrorReporter) this.target).report(error);
                return;
            case 12:
            case 26:
                if (!((com.ixnolia.yonetici.BaseActivity) this.activity).isFinishing()) {
                    ((com.ixnolia.yonetici.BaseActivity) this.activity).showMessage(com.ixnolia.yonetici.BaseActivity.errorText(error));
                }
                return;
        }
    }
}

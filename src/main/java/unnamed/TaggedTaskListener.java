package unnamed;

/** Hands a task's result on to the function it wraps; kind 16: the messaging token. */
public final class TaggedTaskListener implements SuccessCallback {
    public final byte kind;
    public final ActionFunction target;

    public TaggedTaskListener(ActionFunction target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 16:
                this.target.apply2(result);
                return;
        }
    }
}

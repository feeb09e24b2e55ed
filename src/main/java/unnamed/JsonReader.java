package unnamed;

/** Hands a task's result on to the function it wraps; the tag tells the call sites apart. */
public final class JsonReader implements SuccessCallback {
    public final byte kind;
    public final Object target;

    public JsonReader(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 8:
                // The push token: the login screen stores it for this device.
                ((ActionFunction) this.target).apply2(result);
                return;
            case 26:
                // The saved job-ad notification filters: the job-ad screen lists them.
                ((ActionFunction) this.target).apply2(result);
                return;
        }

    }
}

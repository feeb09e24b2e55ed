package unnamed;

/** Hands a task's result on to the function it wraps; the tag tells the call sites apart. */
public final class JsonReader implements SuccessCallback, ActivityResultListener {
    public final byte kind;
    public final Object target;

    public JsonReader(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // What the camera returned for a listing photo (22): a taken photo is sent at once, an
    // abandoned one is forgotten.
    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 22: {
                PendingManager photos = (PendingManager) this.target;
                BaseActivity2 activity = (BaseActivity2) photos.host;
                photos.current = null;
                if (Checks.areEqual(result, Boolean.TRUE)) {
                    PendingUploads.sendPendingUpload(activity, (Task) photos.handler);
                } else {
                    PendingUploads.clearPendingUpload(activity);
                }
                return;
            }
        }
    }

    // 17: the courier's application record (basvurular/<tel>): a line's firm in words.
    public final Object read(String key, String field) {
        Snapshot node = ((Snapshot) this.target).child(key);
        Object value = field.isEmpty() ? node.value : node.child(field).value;
        return value == null || value instanceof java.util.Map ? "boş" : String.valueOf(value);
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
            case 16:
                // The pool membership was written: the join screen says so and closes.
                ((ActionFunction) this.target).apply2(result);
                return;
        }

    }
}

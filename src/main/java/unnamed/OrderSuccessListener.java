package unnamed;

/** The till's order went through a follow-up step (0: reserved for later, 1: marked tableless); what follows runs. */
public final class OrderSuccessListener implements SuccessCallback {
    public final byte kind;
    public final Object activity;
    public final Task next;

    public OrderSuccessListener(Object activity, Task next, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.next = next;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
            case 1:
                if (!((android.app.Activity) this.activity).isFinishing()) this.next.run();
                return;
        }
    }
}

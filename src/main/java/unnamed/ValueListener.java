package unnamed;

/** A data tree listener that hands a value of the snapshot to a function; kind 0: the firm's "durum". */
public final class ValueListener implements EventListener {
    public final byte kind;
    public final ActionFunction target;

    public ValueListener(ActionFunction target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        switch (this.kind) {
            case 0: {
                String status = (String) snapshot.child("durum").getValue(String.class);
                this.target.apply2(status == null ? "" : status);
                return;
            }
        }
    }

    @Override
    public final void handle(ApiError error) {
    }
}

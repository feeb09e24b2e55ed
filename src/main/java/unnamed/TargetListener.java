package unnamed;

/** A read shown in a text view; kind 0: the last firm's name, or that it could not be read. */
public final class TargetListener implements SuccessCallback, FailureConsumer {
    public final TextViewTarget target;
    public final byte kind;

    public TargetListener(TextViewTarget target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                String name = (String) ((Snapshot) result).getValue(String.class);
                this.target.show(name != null ? name : "Firmaya dönüş");
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                this.target.show("Firmaya dönüş");
                return;
        }
    }
}

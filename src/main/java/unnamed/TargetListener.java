package unnamed;

/** A failed read shown in a text view; kind 0: the last firm's name could not be read. */
public final class TargetListener implements FailureConsumer {
    public final TextViewTarget target;
    public final byte kind;

    public TargetListener(TextViewTarget target, byte kind) {
        this.target = target;
        this.kind = kind;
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

package unnamed;

/** Listens to one value of the data tree; the tag picks what it is for. 1: the connection state. */
public final class CompletionListener2 implements EventListener {
    public final byte kind;

    public CompletionListener2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        switch (this.kind) {
            case 1:
                // Connected again: the courier's waiting operations are sent.
                if (Checks.areEqual(snapshot.getValue(Boolean.class), Boolean.TRUE)) {
                    CourierSync2.startSync();
                }
                return;
        }
    }

    @Override
    public final void handle(ApiError error) {
    }
}

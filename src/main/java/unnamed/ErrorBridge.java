package unnamed;

import android.app.Activity;

/** A record a screen added to its firm was written (1): what follows runs while the screen is open. */
public final class ErrorBridge implements SuccessCallback {
    public final byte kind;
    public final Activity host;
    public final Task next;

    public ErrorBridge(Activity host, Task next, byte kind) {
        this.kind = kind;
        this.host = host;
        this.next = next;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                if (!host.isFinishing()) next.execute();
                return;
        }
    }
}

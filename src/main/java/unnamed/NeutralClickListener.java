package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button whose work is the ClickHandler case of the same tag: 9 the manager's
 * password-reset link, 20 the AI's half-control level.
 */
public final class NeutralClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public NeutralClickListener(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 9:
            case 20:
                new ClickHandler(this.target, this.payload, this.kind).onClick(dialog, which);
                return;
        }
    }
}

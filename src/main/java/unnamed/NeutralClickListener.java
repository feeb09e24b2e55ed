package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button whose work is the ClickHandler case of the same tag: 9 the manager's
 * password-reset link, 11 a province for the map's boundary, 20 the AI's half-control level.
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

    // 11: the provinces the map screen offers; the chosen one's districts are offered next.
    public NeutralClickListener(Object provinces, Object activity) {
        this(activity, provinces, (byte) 11);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 9:
            case 11:
            case 20:
                new ClickHandler(this.target, this.payload, this.kind).onClick(dialog, which);
                return;
        }
    }
}

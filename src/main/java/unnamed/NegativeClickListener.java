package unnamed;

import android.content.DialogInterface;

/** A dialog button whose work is the ActionClickListener2 case of the same tag: 22 takes over from the AI. */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public NegativeClickListener(Object target, Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 22:
                new ActionClickListener2(this.target, this.payload, this.extra, this.kind).onClick(dialog, which);
                return;
        }
    }
}

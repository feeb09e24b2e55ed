package unnamed;

import android.content.DialogInterface;

/** Hands the index chosen in a list dialog to a function; kind 11: the camera to open. */
public final class ChoiceForwarder implements DialogInterface.OnClickListener {
    public final byte kind;
    public final ActionFunction target;

    public ChoiceForwarder(ActionFunction target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 11:
                this.target.apply2(Integer.valueOf(which));
                return;
        }
    }
}

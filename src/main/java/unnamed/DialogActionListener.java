package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.HaritaCizimActivity;

/** A dialog button whose action the tag picks: 2 the map's drawing is removed. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DialogActionListener(Object target, byte kind) {
        this(target, null, null, kind);
    }

    public DialogActionListener(Object target, Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 2:
                if (this.target instanceof HaritaCizimActivity) {
                    // The area is taken away: the caller gets an empty shape.
                    HaritaCizimActivity activity = (HaritaCizimActivity) this.target;
                    activity.shapeJson = null;
                    activity.applyShape("[]", false);
                    return;
                }
                return;
        }
    }
}

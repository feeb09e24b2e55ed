package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.OdemePlatformlariActivity;

/** The "yes, delete" button of a delete question; the tag picks what is deleted. */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final String id;
    public final Object owner;
    public final String label;

    public DeleteConfirmListener(String id, Object owner, String label, byte kind) {
        this.kind = kind;
        this.id = id;
        this.owner = owner;
        this.label = label;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 21: {
                // A payment type / platform: its node under the firm is removed.
                OdemePlatformlariActivity activity = (OdemePlatformlariActivity) this.owner;
                new ActionClickListener2(activity.getCompanyId(), activity, this.id, (byte) 21).onClick(dialog, which);
                return;
            }
        }
    }
}

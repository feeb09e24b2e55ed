package unnamed;

import android.content.DialogInterface;

/** A dialog button that runs the step its caller gave; the tag tells the callers apart. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte kind;

    public DialogButtonListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 11: // "Kaydet" of the courier profile's edit dialog (ProfilActivity.showEditDialog)
            case 12: // its "Sil"
            case 8: // "Başlat" of the shift without a program (ClickHandler 17)
            case 5:
                // "Tamam" of the job-ad screen's multiple choice.
                ((Task) this.target).execute();
                return;
        }
    }
}

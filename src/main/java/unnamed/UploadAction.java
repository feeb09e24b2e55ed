package unnamed;

import android.view.View;

import com.ixnolia.yonetici.ProfilActivity;

import java.util.ArrayList;

/** Kind 9: "Eksik belgeleri yükle": the missing documents are offered to choose the one to upload. */
public final class UploadAction implements View.OnClickListener {
    public final byte kind;
    public final ProfilActivity activity;
    public final ArrayList missing;

    public UploadAction(ProfilActivity activity, ArrayList missing, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.missing = missing;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 9:
                new ActionListener(this.activity, this.missing, (byte) 9).onClick(view);
                return;
        }
    }
}

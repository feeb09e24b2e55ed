package unnamed;

import android.view.View;

import com.ixnolia.kurye.KimlikTamamlaActivity;

/** Opens the image picker for the ID image (0) or the licence image (1). */
public final class PickClickListener implements View.OnClickListener {
    public final byte kind;
    public final KimlikTamamlaActivity activity;

    public PickClickListener(KimlikTamamlaActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 0 and 1 fall through the switch, and nothing is launched.
        switch (this.kind) {
            case 0:
                this.activity.kimlikPicker.launch("image/*");
                return;
            case 1:
                this.activity.ehliyetPicker.launch("image/*");
                return;
        }
    }
}

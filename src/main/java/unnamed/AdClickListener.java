package unnamed;

import com.ixnolia.kurye.ReklamActivity;

/** Buttons of the extra-earnings screen: 2 reads and accepts the terms, 3 loads the settings again. */
public final class AdClickListener implements Task {
    public final ReklamActivity activity;
    public final byte kind;

    public AdClickListener(ReklamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 2:
                this.activity.showTerms();
                break;
            case 3:
                this.activity.loadSettings();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

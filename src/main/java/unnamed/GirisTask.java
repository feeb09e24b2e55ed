package unnamed;

import com.ixnolia.kurye.GirisActivity;

/** The intermediary organisation could not be read at launch: the main screen opens anyway. */
public final class GirisTask implements Task {
    public final byte kind;
    public final GirisActivity activity;

    public GirisTask(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 15:
                this.activity.openMainScreen();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

package unnamed;

import com.ixnolia.kurye.GirisActivity;

/** The firm record could not be read at launch: the saved courier goes on to the main screen. */
public final class LoginAction implements Task {
    public final byte kind;
    public final GirisActivity activity;

    public LoginAction(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 14:
                this.activity.openMainScreen();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

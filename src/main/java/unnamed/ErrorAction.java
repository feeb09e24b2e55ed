package unnamed;

import android.util.Log;

/** Steps run when an account step failed, with the error's text; the tag picks the step. */
public final class ErrorAction implements ActionFunction {
    public final byte kind;

    public ErrorAction(byte kind) {
        this.kind = kind;
    }

    public final void handle(String message) {
        apply2(message);
    }

    @Override
    public final Object apply2(Object message) {
        switch (this.kind) {
            case 10:
            case 11:
                // Nothing is left to undo after a registration; the failure is only noted.
                Log.w("Kayit", "Kayıt sonrası oturum: " + message);
                break;
        }
        return UnitValue.INSTANCE;
    }
}

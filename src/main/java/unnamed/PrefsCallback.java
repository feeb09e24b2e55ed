package unnamed;

import android.content.SharedPreferences;

/** A change of saved settings once the server took it; kind 27: the AI is off, so its report stops. */
public final class PrefsCallback implements Task {
    public final byte kind;
    public final SharedPreferences prefs;

    public PrefsCallback(SharedPreferences prefs, byte kind) {
        this.kind = kind;
        this.prefs = prefs;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 27:
                this.prefs.edit().remove("yzSonBakis").apply();
                break;
        }
        return UnitValue.INSTANCE;
    }
}

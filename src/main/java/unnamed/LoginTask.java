package unnamed;

import com.ixnolia.kurye.GirisActivity;

import java.util.List;
import java.util.Set;

/**
 * Deferred step of the login screen, chosen by mode and run when b is called on the GirisActivity
 * it holds. Modes 0 and 1 load the user's applications. Mode 2 sets up a patron session and then
 * either opens the manager app or first asks for the first-run code. Any other mode resets the
 * courier preferences, stores value in the oturum preferences and opens the manager app.
 */
public final class LoginTask implements y50 {
    public final byte mode;
    public final GirisActivity activity;
    public final String value;

    /**
     * The text argument is not kept; only the activity and value are stored, with mode 0.
     */
    public LoginTask(GirisActivity girisActivity, String text, String value) {
        this.mode = (byte) 0;
        this.activity = girisActivity;
        this.value = value;
    }

    public LoginTask(String value, GirisActivity girisActivity) {
        this.mode = (byte) 2;
        this.activity = girisActivity;
        this.value = value;
    }

    public LoginTask(GirisActivity girisActivity, String value, byte mode) {
        this.mode = mode;
        this.activity = girisActivity;
        this.value = value;
    }

    @Override
    public final Object b() {
        byte mode = this.mode;
        Object unit = sz0.f;
        String value = this.value;
        GirisActivity girisActivity = this.activity;
        switch (mode) {
            case 0: {
                Set roles = GirisActivity.managementRoles;
                girisActivity.loadApplicationsForUser(value, false);
                return unit;
            }
            case 1: {
                Set roles = GirisActivity.managementRoles;
                int length = value.length();
                // value only sets the flag here: a length from 6 to 9 gives true, so "12345678"
                // gives true and "12345" gives false. The load itself always receives "".
                girisActivity.loadApplicationsForUser("", 6 <= length && length < 10);
                return unit;
            }
            case 2: {
                Set roles = GirisActivity.managementRoles;
                // Both paths save the same patron session first. Only the value "patron" opens the
                // manager app at once; any other value goes through the first-run code prompt,
                // with SyncPresenter modes 7 and 8 as its two outcomes.
                if (value.equals("patron")) {
                    girisActivity.saveRoleSession("patron", true);
                    girisActivity.openManagerApp();
                    return unit;
                }
                girisActivity.saveRoleSession("patron", true);
                DeviceSetupGate.promptFirstRunCode(girisActivity, new SyncPresenter(girisActivity, (byte) 7), new SyncPresenter(girisActivity, (byte) 8));
                return unit;
            }
            default: {
                Set roles = GirisActivity.managementRoles;
                // Both courier preference files are cleared before the new session is written, so
                // no courier state survives into the manager session.
                for (String name : (List<String>) ao.c(new String[]{"kurye", "hesap_kurye"})) {
                    girisActivity.getSharedPreferences(name, 0).edit().clear().apply();
                }
                girisActivity.getSharedPreferences("oturum", 0).edit().putString("", value).apply();
                girisActivity.saveRoleSession("patron", false);
                girisActivity.openManagerApp();
                return unit;
            }
        }
    }
}

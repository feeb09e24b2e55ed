/*
 * Runs one profile action on the stored activity when executed, chosen by the type byte, and
 * returns UnitValue.INSTANCE afterwards. Type 0 saves an empty iban and type 1 sends acilDurum as
 * JSON null, both with no callback. Type 3 reloads the profile, while type 2 and any other value
 * re-render it. Checked exceptions from JSONObject.put leave through sneakyThrow unchanged.
 */
package unnamed;

import com.ixnolia.kurye.ProfilActivity;

import java.util.List;

import org.json.JSONObject;

public final class ProfileActionCallable implements Task {
    public final byte type;
    public final ProfilActivity activity;

    public ProfileActionCallable(ProfilActivity profilActivity, byte type) {
        this.type = type;
        this.activity = profilActivity;
    }

    @Override // unnamed.Task
    public final Object execute() {
        try {
            byte type = this.type;
            ProfilActivity profilActivity = this.activity;
            switch (type) {
                case 0: {
                    List initList = ProfilActivity.initList;
                    JSONObject update = new JSONObject().put("iban", "");
                    profilActivity.saveProfile(update, null);
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    List initList = ProfilActivity.initList;
                    // JSONObject.NULL is used because put with a plain null would remove acilDurum
                    // from the update instead of sending it.
                    JSONObject update = new JSONObject().put("acilDurum", JSONObject.NULL);
                    profilActivity.saveProfile(update, null);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    List initList = ProfilActivity.initList;
                    profilActivity.render();
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    List initList = ProfilActivity.initList;
                    profilActivity.loadProfile();
                    return UnitValue.INSTANCE;
                }
                // Every type other than 0 to 3 re-renders, the same as type 2.
                default: {
                    List initList = ProfilActivity.initList;
                    profilActivity.render();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows {@code thrown} without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

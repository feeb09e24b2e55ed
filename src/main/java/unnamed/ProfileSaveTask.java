/*
 * Saves one profile field taken from an EditText through the profile screen's saveProfile. The
 * mode byte chooses the field: 0 sends the iban text as typed, 1 the trimmed address, and any
 * other value the trimmed full name along with a follow-up runnable. Every path builds a
 * JSONObject and returns the unit value.
 */
package unnamed;

import android.widget.EditText;

import com.ixnolia.kurye.ProfilActivity;

import java.util.List;

import org.json.JSONObject;

public final class ProfileSaveTask implements Task {
    public final byte mode;
    public final EditText input;
    public final ProfilActivity profileActivity;

    /**
     * The two-argument form always uses mode 2, which falls into the default full-name branch.
     */
    public ProfileSaveTask(final EditText input, final ProfilActivity profileActivity) {
        this.mode = 2;
        this.input = input;
        this.profileActivity = profileActivity;
    }

    public ProfileSaveTask(final ProfilActivity profileActivity, final EditText input, final byte mode) {
        this.mode = mode;
        this.profileActivity = profileActivity;
        this.input = input;
    }

    @Override
    public final Object execute() {
        try {
            final byte mode = this.mode;
            final ProfilActivity profileActivity = this.profileActivity;
            final EditText editText = this.input;
            switch (mode) {
                case 0: {
                    final List documentTypes = ProfilActivity.DOCUMENT_TYPES;
                    // Unlike the other two branches, the iban text is not trimmed before it is
                    // sent.
                    final JSONObject json = new JSONObject().put("iban", (Object)editText.getText().toString());
                    json.getClass();
                    profileActivity.saveProfile(json, null);
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    final List documentTypes = ProfilActivity.DOCUMENT_TYPES;
                    final String address = AppUtils.getTrimmedText(editText);
                    // An address that is empty after trimming is sent as JSONObject.NULL rather
                    // than as an empty string; for example, "   " trims to nothing and becomes
                    // NULL.
                    final JSONObject json = new JSONObject().put("adres", address.length() == 0 ? JSONObject.NULL : address);
                    json.getClass();
                    profileActivity.saveProfile(json, null);
                    return UnitValue.INSTANCE;
                }
                default: {
                    final List documentTypes = ProfilActivity.DOCUMENT_TYPES;
                    final String trimmedText = AppUtils.getTrimmedText(editText);
                    // This is the only branch that gives saveProfile a callback; it carries the
                    // trimmed name to an ActionRunnable.
                    profileActivity.saveProfile(AppUtils.jsonOf("adSoyad", trimmedText), new ActionRunnable(profileActivity, trimmedText, (byte)20));
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // JSONObject.put can throw the checked JSONException. It is rethrown unchanged,
            // without wrapping, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON errors without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

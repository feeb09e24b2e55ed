/*
 * Task run from the profile screen, branching on the type byte. Type 0 stores value as
 * activity.phone and opens a file picker limited to images. Any other type opens an edit dialog
 * for the IBAN field, prefilled with value, with ProfileFieldCallback tag 7 receiving the edited
 * text.
 */
package unnamed;

import com.ixnolia.yonetici.ProfilActivity;

import java.util.LinkedHashMap;

public final class ProfileActionRunnable implements Task {

    public final byte type;
    public final ProfilActivity activity;
    public final String value;

    public ProfileActionRunnable(ProfilActivity activity, String value, byte type) {
        this.type = type;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final Object execute() {
        byte type = this.type;
        String value = this.value;
        ProfilActivity activity = this.activity;
        switch (type) {
            case 0:
                // phone is set before the picker opens, so it is already in place when the picked
                // file is delivered back to the activity.
                activity.phone = value;
                activity.pickFileLauncher.launch("image/*");
                break;
            default:
                LinkedHashMap fields = ProfilActivity.PROFILE_FIELDS;
                String current = value.length() == 0 ? "" : value;
                activity.showEditDialog(4096, new ProfileFieldCallback(activity, (byte) 7), "IBAN", current);
        }

        // Both branches only start UI work and return UnitValue.INSTANCE at once.
        return UnitValue.INSTANCE;
    }
}

package unnamed;

import android.widget.EditText;
import android.widget.Spinner;

import com.ixnolia.kurye.ProfilActivity;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/** "Kaydet" of a screen's edit dialog; the tag picks the screen (1: the courier's vehicle and licence, ProfilActivity). */
public final class SaveListener implements Task {
    public final byte kind;
    public final Object[] parts;

    // The vehicle dialog: type, plate, licence class (with its options), licence expiry and capacity.
    public SaveListener(Spinner type, EditText plate, Spinner licence, List licenceOptions, Adapter expiry, EditText capacity, ProfilActivity activity) {
        this.kind = 1;
        this.parts = new Object[]{type, plate, licence, licenceOptions, expiry, capacity, activity};
    }

    // 6: "Gönder" in a WhatsApp conversation: the reply box, the screen, the customer's phone, the
    // message list, its scroll view, the flag of the ended takeover and the dialog.
    public SaveListener(EditText reply, com.ixnolia.yonetici.WhatsAppActivity activity, String phone, android.widget.LinearLayout messages,
                        android.widget.ScrollView scroll, BooleanHolder handedBack, android.app.AlertDialog dialog, byte kind) {
        this.kind = kind;
        this.parts = new Object[]{reply, activity, phone, messages, scroll, handedBack, dialog};
    }

    // 4: "Çıkar" on a row of a dispatch suggestion: the package, its group, the board, the firm,
    // the group's packages, the groups and the groups' view.
    public SaveListener(ItemFlags item, String groupKey, com.ixnolia.yonetici.PaketYonetimActivity activity, String firm, List members,
                        java.util.LinkedHashMap groups, android.widget.LinearLayout container, byte kind) {
        this.kind = kind;
        this.parts = new Object[]{item, groupKey, activity, firm, members, groups, container};
    }

    @Override
    public final Object execute() {
        try {
            switch (this.kind) {
                case 4: {
                    // The package leaves its group for the ones to dispatch by hand.
                    ItemFlags item = (ItemFlags) parts[0];
                    com.ixnolia.yonetici.PaketYonetimActivity activity = (com.ixnolia.yonetici.PaketYonetimActivity) parts[2];
                    java.util.LinkedHashMap groups = (java.util.LinkedHashMap) parts[5];
                    ((List) parts[4]).remove(item);
                    if (((List) parts[4]).isEmpty()) groups.remove(parts[1]);
                    List removed = (List) groups.get("atanamayan_cikarildi");
                    if (removed == null) {
                        removed = new java.util.ArrayList();
                        groups.put("atanamayan_cikarildi", removed);
                    }
                    removed.add(item);
                    activity.showGroups();
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    // The message goes to the customer (wa_mesaj_gonder); then the box clears and the conversation reloads.
                    EditText reply = (EditText) parts[0];
                    com.ixnolia.yonetici.WhatsAppActivity activity = (com.ixnolia.yonetici.WhatsAppActivity) parts[1];
                    String text = reply.getText().toString().trim();
                    if (text.length() == 0) break;
                    activity.requestData("wa_mesaj_gonder", new JSONObject().put("tel", parts[2]).put("metin", text),
                            new ActionCallback4(reply, activity, (String) parts[2], parts[3], parts[4], parts[5], (android.app.AlertDialog) parts[6], (byte) 6));
                    break;
                }
                case 1: {
                    Spinner type = (Spinner) parts[0];
                    EditText plate = (EditText) parts[1];
                    Spinner licence = (Spinner) parts[2];
                    List licenceOptions = (List) parts[3];
                    Adapter expiry = (Adapter) parts[4];
                    EditText capacity = (EditText) parts[5];
                    ProfilActivity activity = (ProfilActivity) parts[6];
                    JSONObject arac = new JSONObject();
                    // The type list starts with "Seçilmedi", so position 0 stores no type.
                    int typeIndex = type.getSelectedItemPosition();
                    if (typeIndex > 0) arac.put("tur", VehicleType.values()[typeIndex - 1].key);
                    String plaka = plate.getText().toString().replace(" ", "").toUpperCase(new Locale("tr"));
                    if (plaka.length() > 0) arac.put("plaka", plaka);
                    int licenceIndex = licence.getSelectedItemPosition();
                    if (licenceIndex > 0) arac.put("ehliyetSinifi", licenceOptions.get(licenceIndex));
                    Integer kg = AppUtils.parseIntegerText(capacity);
                    if (kg != null) arac.put("kapasiteKg", kg.intValue());
                    if (expiry.value != null) arac.put("ehliyetBitis", ((Long) expiry.value).longValue());
                    activity.saveProfile(new JSONObject().put("arac", arac), null);
                    break;
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

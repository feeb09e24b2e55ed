/*
 * Reacts to values read from the courier's database record and turns each into a dialog on
 * MainActivity. Kinds 4, 5 and 6 act only on a true or non-empty value and clear their flag in the
 * database. Kind 5 then reads the whole call node once through a new kind-7 listener, which builds
 * the call text and can offer a dial button. show() builds the dialog and stores it on the
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ixnolia.kurye.MainActivity;

/**
 * Remote requests on the courier's record in the firm (kuryeler/<tel>), by kind: 4 the manager
 * ends the shift (zorlaMesaiBitir), 5 the manager calls the courier (cagri/aktif), 6 a message
 * from the firm (mesaj). Each is answered once and its flag cleared.
 */
public final class DialogListener implements EventListener {
    public final MainActivity activity;
    public final DbReference courier;
    public final byte kind;

    public DialogListener(MainActivity activity, DbReference courier, byte kind) {
        this.activity = activity;
        this.courier = courier;
        this.kind = kind;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        MainActivity activity = this.activity;
        // Once the screen is ending nothing runs, so no dialog is shown and the flag stays set in
        // the database.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        switch (kind) {
            case 4: {
                Boolean end = (Boolean) snapshot.getValue(Boolean.class);
                if (end == null || !end) return;
                // The flag is cleared before the local shift is checked, so the request is dropped
                // even when no shift is running.
                courier.child("zorlaMesaiBitir").setValue(null);
                // With "aktif" false there is no shift here: nothing is stopped and no dialog is
                // shown.
                if (!activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) return;
                ShiftManagerKt.stopShift(activity, "yonetici");
                show("Mesai bitirildi", "Yöneticiniz mesainizi bitirdi.", null);
                return;
            }
            case 5: {
                Boolean calling = (Boolean) snapshot.getValue(Boolean.class);
                if (calling == null || !calling) return;
                // The flag is set to false rather than removed. The call node is then read once,
                // and kind 7 handles its details.
                courier.child("cagri").child("aktif").setValue(Boolean.FALSE);
                courier.child("cagri").readOnce(new DialogListener(activity, courier, (byte) 7));
                return;
            }
            case 7: {
                // The call's details: who calls, and the number to call back.
                String from = (String) snapshot.child("arayan").getValue(String.class);
                String phone = (String) snapshot.child("telefon").getValue(String.class);
                // An empty or missing caller name falls back to a default. Example: arayan ""
                // gives "Yöneticiniz sizi arıyor."
                String text = (from == null || from.isEmpty() ? "Yöneticiniz" : from) + " sizi arıyor.";
                BannerManager.announce("Çağrı", text, null, null, 0x30 | 4);
                show("Çağrı", text, phone);
                return;
            }
            case 6: {
                if (!snapshot.exists()) return;
                // The message is either a plain string at mesaj or an object with metin. The
                // sender comes from gonderen, else from baslik.
                String text = snapshot.value instanceof String ? (String) snapshot.value : (String) snapshot.child("metin").getValue(String.class);
                String from = (String) snapshot.child("gonderen").getValue(String.class);
                if (from == null) from = (String) snapshot.child("baslik").getValue(String.class);
                // Blank text returns before the flag is cleared, so that entry stays in the
                // database.
                if (text == null || text.trim().isEmpty()) return;
                courier.child("mesaj").setValue(null);
                String title = from == null || from.isEmpty() ? "Firmadan mesaj" : from;
                BannerManager.announce(title, text, "mesaj", null, 4 | 8);
                show(title, text, null);
                return;
            }
            default:
        }
    }

    private void show(String title, String text, String phone) {
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.message = text;
        // A number adds an "Ara" button that opens the dialer with the number filled in
        // (ACTION_DIAL does not place the call). Without a number, the dialog has only "Tamam".
        if (phone != null && !phone.isEmpty()) {
            builder.setPositiveButton("Ara", (dialog, which) ->
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone)))));
            builder.setNegativeButton("Kapat", null);
        } else {
            builder.setPositiveButton("Tamam", null);
        }
        // The new dialog replaces whatever dialog reference the activity held.
        activity.dialog = builder.show();
    }

    /**
     * A failed read is ignored: no flag changes and no dialog.
     */
    @Override
    public final void handle(ApiError error) {
    }
}

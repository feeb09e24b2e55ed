/*
 * Handles several profile and dispatch answers, chosen by kind. As an ActionFunction it takes an
 * edited value: kinds 4 and 5 save the company profile through the activity, 6 saves the name with
 * kurye_profil_kaydet, and 8 shows a device-read error. The dispatch-board constructor sets up
 * kind 7 as an EventListener. Kind 7 records the queued courier keys on the board and hands both
 * the snapshot and any error on to CourierTaskCallback kind 7.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.ProfilActivity;

import org.json.JSONObject;

/**
 * Edits of the manager profile: 6 the name (kurye_profil_kaydet), 5 the company name and 4 its
 * address (firma_profili_kaydet); 8 shows why the company's devices could not be read.
 */
public final class ProfileCallback implements ActionFunction, EventListener {
    public final byte kind;
    public final ProfilActivity activity;

    public ProfileCallback(ProfilActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // 7: the dispatch board's courier read (AddressHelper): the queue is read with both courier snapshots.
    public Object board, handler, couriers, sideCouriers;

    /**
     * This constructor leaves activity null; kind 7 reads only the board fields.
     */
    public ProfileCallback(com.ixnolia.yonetici.PaketYonetimActivity board, ResultHandler handler, Assignment couriers, Assignment sideCouriers, byte kind) {
        this(null, kind);
        this.board = board;
        this.handler = handler;
        this.couriers = couriers;
        this.sideCouriers = sideCouriers;
    }

    // 7: the firm's queue (sira): the couriers in it are the board's waited-on couriers, and the
    // queue read passes on to the choice of the queued ones.
    @Override
    public final void onResult(Assignment snapshot) {
        switch (this.kind) {
            case 7: {
                com.ixnolia.yonetici.PaketYonetimActivity board = (com.ixnolia.yonetici.PaketYonetimActivity) this.board;
                // A LinkedHashSet keeps the snapshot's child order and drops repeated keys; the
                // board's set is replaced, not merged, before the delegate runs.
                java.util.LinkedHashSet queued = new java.util.LinkedHashSet();
                for (Assignment courier : snapshot.children()) queued.add(courier.getKey());
                board.trackedIds = queued;
                new CourierTaskCallback(board, this.handler, this.couriers, this.sideCouriers, (byte) 7).onResult(snapshot);
                return;
            }
        }
    }

    @Override
    public final void handle(ApiError error) {
        // Errors from the kind-7 read take the same path as the snapshot.
        switch (this.kind) {
            case 7:
                new CourierTaskCallback(this.board, this.handler, this.couriers, this.sideCouriers, (byte) 7).handle(error);
                return;
        }
    }

    @Override
    public final Object apply2(Object value) {
        ProfilActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 4:
                    activity.saveCompanyProfile(new JSONObject().put("adres", value));
                    break;
                case 5:
                    // Only a zero-length value is refused, with a toast and no request; a value
                    // made of spaces is still saved.
                    if (String.valueOf(value).length() == 0) {
                        Toast.makeText(activity, "Firma adı boş olamaz", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    activity.saveCompanyProfile(new JSONObject().put("firmaAdi", value));
                    break;
                case 6: {
                    if (String.valueOf(value).length() == 0) {
                        Toast.makeText(activity, "Ad soyad boş olamaz", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Sends {"veri":{"adSoyad": value}}; success goes to ProfilActionCallback 5 on
                    // the main executor and failure to ProfilActionCallback 6.
                    Task2 task = ApiClient2.call("kurye_profil_kaydet", new JSONObject().put("veri", new JSONObject().put("adSoyad", value)));
                    task.addOnSuccessListener(MainExecutor.INSTANCE, new ProfilActionCallback(activity, (byte) 5));
                    task.addOnFailureListener(new ProfilActionCallback(activity, (byte) 6));
                    break;
                }
                case 8:
                    if (!activity.isFinishing()) {
                        // For kind 8 the value is the exception itself; nothing is shown if the
                        // screen is finishing.
                        Toast.makeText(activity, "Cihazlar alınamadı: ".concat(ErrorMessages.describe((Exception) value)), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } catch (org.json.JSONException e) {
            // JSON building errors are rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }
}

package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.OzgecmisActivity;
import com.ixnolia.kurye.SirketCihaziActivity;

import org.json.JSONObject;

/** Dialog buttons of the app's screens; the tag picks the action. */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object owner;

    public DialogClickListener2(SirketCihaziActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public DialogClickListener2(OzgecmisActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public DialogClickListener2(com.ixnolia.kurye.GecmisActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public DialogClickListener2(com.ixnolia.kurye.PaketlerimActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public DialogClickListener2(CashRegisterPanel panel, byte kind) {
        this.kind = kind;
        this.owner = panel;
    }

    public DialogClickListener2(Counter paperWidth, byte kind) {
        this.kind = kind;
        this.owner = paperWidth;
    }

    public DialogClickListener2(com.ixnolia.yonetici.MasalarActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // The receipt printer's width: the first choice is 80 mm, the second 58 mm.
                ((Counter) this.owner).value = which == 1 ? 58 : 80;
                return;
            }
            case 1: {
                // The history's firm filter is cleared: every firm is shown again.
                com.ixnolia.kurye.GecmisActivity activity = (com.ixnolia.kurye.GecmisActivity) this.owner;
                activity.selectedFirms = new java.util.LinkedHashSet();
                activity.btnFirmaFiltre.setText("Firma: T\u00fcm\u00fc");
                activity.adapter.refresh();
                return;
            }
            case 4: {
                // "Açmadan bak": the closed register's dialog is not offered again on this screen.
                CashRegisterPanel panel = (CashRegisterPanel) this.owner;
                panel.autoOpenSuppressed = true;
                return;
            }
            case 6: {
                // A shelf's "Stok": the stock page of the firm.
                com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.owner;
                activity.openActivity(com.ixnolia.yonetici.StokActivity.class, "Stok");
                return;
            }
            case 10: {
                // "Cihazı aldım": the payment device is on hand, the departure goes on.
                com.ixnolia.kurye.PaketlerimActivity activity = (com.ixnolia.kurye.PaketlerimActivity) this.owner;
                activity.deviceCheckDone = true;
                activity.startTour();
                return;
            }
            case 9: {
                // The CV photo's options: pick one, or remove the stored one (an empty photo).
                OzgecmisActivity activity = (OzgecmisActivity) this.owner;
                if (which == 0) {
                    activity.imagePicker.launch("image/*");
                } else {
                    try {
                        activity.saveResume(new JSONObject().put("foto", ""));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return;
            }

            case 14: {
                // Unlink the company device: its key is forgotten here and pairing starts over.
                SirketCihaziActivity activity = (SirketCihaziActivity) this.owner;
                activity.getSharedPreferences("sirket_cihazi", 0).edit().clear().apply();
                activity.refreshHandler.removeCallbacksAndMessages(null);
                activity.idleHandler.removeCallbacksAndMessages(null);
                activity.deviceStatus = null;
                activity.choosingUser = false;
                activity.showPairingScreen();
                return;
            }
        }
    }
}

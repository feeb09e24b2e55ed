/*
 * Dispatches a click to one of four actions, chosen by kind: confirm starting a shift at another
 * firm, select a firm, show top sellers in a layout, or open a product picker for an order group.
 * The fields owner, target, extra and index carry different things per kind, and each constructor
 * places its arguments where the matching branch reads them.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.Map;

// Click listeners of several screens, selected by kind.
public final class TaggedClickListener implements View.OnClickListener {

    public final byte kind;
    public final Object target;
    public final Object extra;
    public final Object owner;
    public final int index;

    /**
     * Sets kind 1, whose branch calls selectFirm(index, extra, owner) with both strings in this
     * order.
     */
    public TaggedClickListener(FirmalarimActivity firmalarimActivity, String text, String text2, int i) {
        kind = 1;
        target = firmalarimActivity;
        extra = text;
        owner = text2;
        index = i;
    }

    /**
     * Sets kind 3, which is handled by the default branch.
     */
    public TaggedClickListener(WhatsAppActivity whatsAppActivity, OrderGroup orderGroup, int i, Map map) {
        kind = 3;
        owner = whatsAppActivity;
        target = orderGroup;
        index = i;
        extra = map;
    }

    /**
     * Takes the kind from the caller; branch 0 expects a Snapshot owner and a FirmalarimActivity
     * target, and branch 2 expects a PerformansActivity owner and a LinearLayout target.
     */
    public TaggedClickListener(Object object, KeyEvent.Callback callback, String text, int i, byte kind) {
        this.kind = kind;
        owner = object;
        target = callback;
        extra = text;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Snapshot snapshot = (Snapshot) owner;
                FirmalarimActivity activity = (FirmalarimActivity) target;
                String firmName = (String) extra;
                // Falls back to a generic label when the snapshot has no firmaAdi child, so the
                // message never shows null.
                String activeFirm = (String) snapshot.child("firmaAdi").getValue(String.class);
                if (activeFirm == null) {
                    activeFirm = "mevcut aktif firma";
                }
                // Extra warning when a shift is still open at the current firm.
                String warning = activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)
                        ? StringConcat.concat("\n\nUYARI: \u015eu anda ", activeFirm,
                        " firmas\u0131nda A\u00c7IK bir vardiyan\u0131z var. Firma de\u011fi\u015ftirirseniz o vardiya etkilenecek, \u00f6nce orada vardiyay\u0131 kapatman\u0131z \u00f6nerilir.")
                        : "";
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = "Vardiya Ba\u015flat";
                params.message = StringConcat.finish(new StringBuilder(firmName)
                        .append(" firmas\u0131nda vardiya ba\u015flatmak istiyor musunuz? \u015eu anki aktif firman\u0131z (")
                        .append(activeFirm).append(") pasife al\u0131nacak, paket/bildirimleriniz art\u0131k sadece ")
                        .append(firmName), "'dan gelecek.", warning);
                // The shift itself starts only if the user confirms; StartShiftListener receives
                // the stored index.
                builder.setPositiveButton("Evet, Ba\u015flat", new StartShiftListener(activity, index));
                builder.setNegativeButton("Vazge\u00e7", null);
                builder.show();
                return;
            }
            case 1:
                ((FirmalarimActivity) target).selectFirm(index, (String) extra, (String) owner);
                return;
            case 2:
                ((PerformansActivity) owner).showTopSellers((LinearLayout) target, (String) extra, index);
                return;
            default: {
                WhatsAppActivity activity = (WhatsAppActivity) owner;
                // Wraps group, index and map in an OrderAction with its own kind 1 so the picker's
                // result is applied to that order group.
                activity.showProductPicker(new OrderAction((OrderGroup) target, index, (Map) extra, activity, (byte) 1), "\u00dcr\u00fcn");
                return;
            }
        }
    }
}

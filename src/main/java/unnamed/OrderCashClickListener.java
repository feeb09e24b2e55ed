/*
 * Click listener for two buttons of the order cash screen. Mode 0 opens the products screen with
 * the title Ürünler, and any other mode calls placeCartPanel.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.UrunlerActivity;

import java.util.Map;

/** Sipariş kasası ekranındaki iki butonun tıklamalarını işler. */
public final class OrderCashClickListener implements View.OnClickListener {
    public final byte mode;
    public final SiparisKasasiActivity activity;

    /**
     * The mode is fixed at construction, so one instance serves one button.
     */
    public OrderCashClickListener(SiparisKasasiActivity activity, byte mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        SiparisKasasiActivity current = activity;
        switch (mode) {
            case 0: { Map map = SiparisKasasiActivity.sharedState; current.openActivity(UrunlerActivity.class, "Ürünler"); break; }
            default: { Map map = SiparisKasasiActivity.sharedState; current.placeCartPanel(); break; }
        }
    }
}
